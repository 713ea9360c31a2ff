// Stand-in for the Appnext SDK (not served here): the kind of ad that loaded.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}

/*
 * Empty package-private class that declares no fields or methods.
 */
package com.selnedex.gujaratifunnyjokesimages;

class UnusedHolder {
}

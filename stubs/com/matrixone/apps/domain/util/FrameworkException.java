// Stand-in for the ENOVIA framework's checked FrameworkException.
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception {
}// end of FrameworkException

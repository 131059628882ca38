// Stand-in for the ad SDK's error (the real SDK is an ad service, not rebuilt here).
package com.qq.e.comm.util;

/**
 * Empty here; the SDK's AdError carries an error code and a message.
 */
public class AdError {
}

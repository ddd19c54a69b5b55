/*
 * Declares an empty type; instances carry no fields or behaviour.
 */
package com.lanlevio.language.model;

public class NativeAdData {

}

/*
 * Subclasses the androidx FileProvider without adding or overriding anything, so all of its
 * behaviour is inherited.
 */
package com.calrelin.merchants.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}

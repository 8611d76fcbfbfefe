/*
 * FileProvider subclass that adds no behaviour of its own.
 */
package com.quadelin.bdd.basic.img.img;

import androidx.core.content.FileProvider;

public class MatisseFileProvider extends FileProvider {

}

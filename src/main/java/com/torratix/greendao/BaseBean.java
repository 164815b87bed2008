/*
 * Empty Serializable root that lets its data subclasses be Java-serialized.
 */
package com.torratix.greendao;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

/*
 * An empty interface: it declares no constants and no methods.
 */
package com.talriro.androiddistrictzeus;

public interface TemplateprojectalacarteConstants {
}

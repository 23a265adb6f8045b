/*
 * Has no fields or methods, so instances carry no state.
 */
package com.talriro.androiddistrictzeus;

public class Product
{
}

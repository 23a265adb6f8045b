/*
 * Declares no members; implementing it adds no behaviour.
 */
package com.talriro.androiddistrictzeus;

public interface IWcrmParams
{
}

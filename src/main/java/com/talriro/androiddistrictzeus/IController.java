/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.talriro.androiddistrictzeus;

public interface IController
{
}

/*
 * Construction always throws NotImplementedException, so no instance of this class can be
 * obtained.
 */
package app.ui;

import org.apache.commons.lang3.NotImplementedException;

import app.bridge2.IrisLoader3;

public class UnsupportedFactory
{
	public UnsupportedFactory(ModelBaker2 server)
	{
		throw new NotImplementedException(IrisLoader3.textIris());
	}
}

/*
 * Maps an optional marker value to an optional UnsupportedFactory.
 */
package app.ui;

import com.google.common.base.Optional;

public interface ResultMapper
{
	public abstract Optional<UnsupportedFactory> apply(Optional<? extends MarkerInterface> optional);
}

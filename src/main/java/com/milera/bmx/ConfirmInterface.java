/*
 * Callbacks for the three answers of the confirmation dialog.
 */
package com.milera.bmx;

public interface ConfirmInterface {
	public void download();
	public void no();
	public void later();
}

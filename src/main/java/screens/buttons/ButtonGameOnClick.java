/*
 * Callback type for a click; it receives the button.
 */
package screens.buttons;

public interface ButtonGameOnClick {
	public void onClick(ButtonGame bt);
}

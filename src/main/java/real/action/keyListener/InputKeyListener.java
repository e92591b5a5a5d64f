/*
 * Consumes every typed character except digits, the minus sign and backspace, so the text
 * component it is attached to receives only those keys.
 */
package real.action.keyListener;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class InputKeyListener extends KeyAdapter{
	public void keyTyped(KeyEvent e){
		String key = "-0123456789\b";
		if(key.indexOf(e.getKeyChar())<0){
			e.consume();
		}
	}
}

/*
 * A plain panel whose constructor only fixes its bounds at 400 by 320.
 */
package real.action.view.login;

import javax.swing.JPanel;

/**
 * 登录面板：自身给出位置和大小，登录窗口按它的宽高设置窗口大小
 */
public class LoginPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public LoginPanel() {
		setBounds(0, 0, 400, 320);
	}
}

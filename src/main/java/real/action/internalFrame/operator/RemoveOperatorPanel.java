/*
 * Form for deleting an operator by name. The delete listener checks the logged-in user's role in
 * the same way as AddOperatorPanel. It then requires a name, checks that the operator exists and
 * blocks deleting the logged-in account. Only after these checks does it call
 * UserDao.deleteCommenUserByName. Each message it shows is followed by a programmatic click on the
 * reset button, which empties the name field.
 */
package real.action.internalFrame.operator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import real.action.dao.UserDao;
import real.action.data.UserData;
import real.action.view.login.UserLogin;

public class RemoveOperatorPanel extends JPanel {

	/**
	 * Captured when the panel is built; both the role lookup and the self-deletion check use this
	 * name.
	 */
	private UserData user=UserLogin.getUser();	//初始化用户
	private JLabel removeUserlabel;
	private JLabel powerUserLabel;                      
	private JLabel powerUserView;                         
	private JTextField fieldUserName;                        
	private JButton checkRemoveButton;                      
	private JButton removebutton;                       
	private JButton removeReset;
	private JPanel removeUserpanel;

	public RemoveOperatorPanel(){
		this.setLayout(null);
		this.setBounds(0, 0, 400, 300);

		removeUserpanel=new JPanel();
		removeUserpanel.setLayout(null);
		removeUserpanel.setBounds(25, 35, 340, 200);
		removeUserpanel.setBorder(BorderFactory.createTitledBorder("删除操作员"));

		removeUserlabel=new JLabel("操作员姓名");
		removeUserlabel.setBounds(30, 30, 120, 25);
		fieldUserName =new JTextField();
		fieldUserName.setBounds(150, 30, 120, 25);

		removebutton=new JButton("删除");
		removebutton.setBounds(30, 110, 100, 25);

		RemoveOperatorListener removeOperatorListener = new RemoveOperatorListener();
		removebutton.addActionListener(removeOperatorListener);

		removeReset=new JButton("重置");
		removeReset.setBounds(150, 110, 100, 25);
		removeReset.addActionListener(new ActionListener(){										
			public void actionPerformed(ActionEvent e){
				fieldUserName.setText("");
			}
		});

		removeUserpanel.add(removeUserlabel);
		removeUserpanel.add(fieldUserName);
		removeUserpanel.add(removebutton);
		removeUserpanel.add(removeReset);

		this.add(removeUserpanel);
	}

	/*
	 * Class Name:  RemoveOperatorListener
	 * Description:  删除操作员。
	 */
	public class RemoveOperatorListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			UserDao userHandler = new UserDao();
			String currentname = user.getUserName();	//获取当前用户
			// Role 1 is refused before the typed name is looked at.
			int userrole = userHandler.getUserRoleByName(currentname);
			if (userrole==1){								//角色为1时无权删除
				JOptionPane.showMessageDialog(RemoveOperatorPanel.this, "您的权限不够", "结果", JOptionPane.WARNING_MESSAGE);
				removeReset.doClick();
			}else{
				// The name is not trimmed here or below, so it is passed on exactly as typed,
				// spaces included.
				if("".equals(fieldUserName.getText())||
						fieldUserName.getText().equals("")){					
					JOptionPane.showMessageDialog(RemoveOperatorPanel.this
							, "请输入所有的信息", "结果", JOptionPane.WARNING_MESSAGE);
					removeReset.doClick();
					return;
				}
				
				if(!userHandler.isExistOperaterByName(fieldUserName.getText())){
					JOptionPane.showMessageDialog(RemoveOperatorPanel.this, "操作员不存在", "结果", JOptionPane.WARNING_MESSAGE);
					removeReset.doClick();
				}else{
					// The match against the logged-in name is an exact String.equals, so typing
					// "admin" while logged in as "admin" is blocked.
					if(user.getUserName().equals(fieldUserName.getText()))
					{
						JOptionPane.showMessageDialog(RemoveOperatorPanel.this, "你不能删除自己", "Results", JOptionPane.WARNING_MESSAGE);
						removeReset.doClick();
					}else{
						boolean flag =userHandler.deleteCommenUserByName(fieldUserName.getText());
						// When the delete reports false, no message is shown and the typed name
						// stays in the field.
						if(flag){
							JOptionPane.showMessageDialog(RemoveOperatorPanel.this,"你已经删除  "+fieldUserName.getText()
									, "结果", JOptionPane.INFORMATION_MESSAGE);
							removeReset.doClick();
						}
					}
				}
			}
		}
	}
}

/*
 * Form for creating an operator account from a name and a password typed twice. The add listener
 * looks up the role of the logged-in user and refuses role 1. It then requires all three fields,
 * equal passwords and a name not yet stored before calling UserDao.addCommonUser. Most outcomes
 * end with a programmatic click on the reset button, which clears the form through the same
 * listener the user would trigger. The empty-field case returns without clearing so the input can
 * be completed.
 */
package real.action.internalFrame.operator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import real.action.dao.UserDao;
import real.action.data.UserData;
import real.action.view.login.UserLogin;

public class AddOperatorPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField loginName;						
	private JPasswordField passwordFField;				
	private JPasswordField passwordSField;				
	private JPanel addUserpanel;							
	private JLabel loginameLable;							
	private JLabel passwordFLabel;							
	private JLabel passwordSLabel;						
	private JButton addOperater;						
	private JButton addReset;
	private UserDao userHandler;	
	/**
	 * Read once when the panel is built, so the role check uses whoever was logged in at that
	 * moment.
	 */
	private UserData user=UserLogin.getUser();	//传进当前用户信息

	public AddOperatorPanel(){
		this.setLayout(null);							//设置为绝对定位方式

		this.setBounds(0, 0, 400, 300);				

        addUserpanel=new JPanel();					//添加操作员Panel
		addUserpanel.setLayout(null);		
		addUserpanel.setBounds(25, 35, 340, 200);
		addUserpanel.setBorder(BorderFactory.createTitledBorder("添加操作员"));	//设置边框

		loginameLable=new JLabel("用户名：");
		loginameLable.setBounds(30, 30, 120, 25);

		loginName =new JTextField();
		loginName.setBounds(150, 30, 120, 25);

		passwordFLabel=new JLabel("密码：");
		passwordFLabel.setBounds(30, 60, 120, 25);

		passwordFField =new JPasswordField();
		passwordFField.setBounds(150, 60, 120, 25);

		passwordSLabel=new JLabel("再密码");
		passwordSLabel.setBounds(30, 90, 120, 25);

		passwordSField =new JPasswordField();
		passwordSField.setBounds(150, 90, 120, 25);

		//添加操作员
		addOperater=new JButton("添加");
		addOperater.setBounds(30, 130, 100, 25);
		AddOperatorListener addOperatorListener = new AddOperatorListener();
		addOperater.addActionListener(addOperatorListener);

		//重置所有项
		addReset=new JButton("重置");
		addReset.setBounds(150, 130, 100, 25);
		addReset.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				loginName.setText("");
				passwordFField.setText("");
				passwordSField.setText("");
			}
		});
		addUserpanel.add(loginameLable);		//添加所有的label等
		addUserpanel.add(loginName);
		addUserpanel.add(passwordFLabel);
		addUserpanel.add(passwordFField);
		addUserpanel.add(passwordSLabel);
		addUserpanel.add(passwordSField);
		addUserpanel.add(addOperater);
		addUserpanel.add(addReset);
		
		add(addUserpanel);								//添加Panel
		this.setVisible(true);
	}			

	/*
	 * Class Name:  AddOperatorListener
	 * Description:  添加新的操作员
	 */
	public class AddOperatorListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {

			// getPassword gives char arrays; they become Strings only so they can be compared and
			// stored.
			char chrpwdF[] = passwordFField.getPassword();	//取出passwordFiled的密码，返回数组
			char chrpwdS[] = passwordSField.getPassword();

			String pwdF = new String(chrpwdF);				//数组到字符串
			String pwdS = new String(chrpwdS);
			
			userHandler = new UserDao();
			String currentname = user.getUserName();		//获得当前用户姓名
			// The role is looked up in the store by the current user's name on every click, not
			// taken from the UserData held in the field.
			int userrole = userHandler.getUserRoleByName(currentname);
			if (userrole==1){                                       // 角色为1时无权添加
				JOptionPane.showMessageDialog(AddOperatorPanel.this, "您的权限不够", "结果", JOptionPane.WARNING_MESSAGE);
				// doClick runs the reset listener, clearing the name and both passwords.
				addReset.doClick();
			}else{
				// Only the name is trimmed; a password counts as empty only when nothing was
				// typed, so a password of spaces is accepted.
				if(loginName.getText().trim().equals("")||pwdF.equals("")
						||pwdS.equals("")){					
					JOptionPane.showMessageDialog(AddOperatorPanel.this, "请输入所有信息", "结果", JOptionPane.WARNING_MESSAGE);
					return;
				}		
				// Mismatched passwords, such as "abc" against "abd", clear the whole form, name
				// included.
				if(!pwdF.equals(pwdS)){					//密码不匹配							
					JOptionPane.showMessageDialog(AddOperatorPanel.this, "两次密码输入错误", "结果", JOptionPane.WARNING_MESSAGE);
					addReset.doClick();
				}	
				else{
					// Duplicate names are refused before anything is added; the name is compared as it
					// is stored, trimmed.
					boolean flag = userHandler.isExistOperaterByName(loginName.getText().trim());
					if(flag){
						JOptionPane.showMessageDialog(AddOperatorPanel.this, "操作员已经存在", "结果", JOptionPane.WARNING_MESSAGE);
						addReset.doClick();							
					}else{
						UserData userData = new UserData();
						userData.setUserName(loginName.getText().trim());
						userData.setUserPassword(pwdF);
						// 只在保存成功时报告成功：数据库比较用户名不分大小写，已有 admin 时 "Admin" 保存失败
						if (userHandler.addCommonUser(userData)) {
							JOptionPane.showMessageDialog(AddOperatorPanel.this, "添加成功", "结果", JOptionPane.INFORMATION_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(AddOperatorPanel.this, "添加失败", "结果", JOptionPane.WARNING_MESSAGE);
						}
						// The form is cleared after the save whether it succeeded or failed.
						addReset.doClick();
					}
				}
			}
		}
	}
}

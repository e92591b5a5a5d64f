/*
 * Lets the logged-in user change their password. The user is taken from UserLogin.getUser() when
 * the frame is built, and its name is shown in a label that the change handler later reads back as
 * the account to update. ModifyUserName checks that all three fields are filled, that the old
 * password matches the stored one through UserDao.isPasswordOf, and that both new entries agree
 * before it calls moidfyPasswordbyName. A failed check and a successful change both clear the
 * fields by clicking the reset button.
 */
package real.action.internalFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import real.action.dao.UserDao;
import real.action.data.UserData;
import real.action.view.login.UserLogin;

public class ModifyUserPasswordPanel extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	private JPasswordField oldPass;
	private JPasswordField newPass2;
	private JPasswordField newPass1;
	private JLabel userName;
	private JPanel modifyPanel;
	/**
	 * Read once, as the frame is constructed, and used only for the name label.
	 */
	private UserData user=UserLogin.getUser();
	private JButton modifyUserPassword;
	private JButton resetButton;
	public ModifyUserPasswordPanel(){
		setIconifiable(true);
		setTitle("Modify Password");
		setClosable(true);
		getContentPane().setLayout(null);
		setBounds(20, 20, 450, 300);
		modifyPanel=new JPanel();
		modifyPanel.setLayout(null);
		modifyPanel.setBorder(BorderFactory.createTitledBorder("修改密码"));
		modifyPanel.setBounds(30,30, 380, 220);
		//用户姓名标签添加
		JLabel labUserName=new JLabel("姓名");
		labUserName.setBounds(60, 30, 100, 25);
		//用户名
		userName=new JLabel(user.getUserName());
		userName.setBounds(180, 30, 120, 25);
		//原密码标签添加
		JLabel labOldPassword=new JLabel("原始密码");
		labOldPassword.setBounds(60, 70, 120, 25);
		//原密码文本框添加
		oldPass=new JPasswordField();
		oldPass.setBounds(180,70,120,25);
		//新密码标签添加
		JLabel labnewFPassword=new JLabel("新密码");
		labnewFPassword.setBounds(60, 100, 120, 25);
		//新密码文本框添加
		newPass1=new JPasswordField();
		newPass1.setBounds(180,100,120,25);
		//再度密码标签添加
		JLabel labnewSPassword=new JLabel("再密码");
		labnewSPassword.setBounds(60, 130, 120, 25);
		newPass2=new JPasswordField();
		newPass2.setBounds(180,130,120,25);
		//修改按钮
		modifyUserPassword=new JButton("修改");
		modifyUserPassword.setBounds(80,170,100,25);
		// The handler takes the account name from the userName label text, not from the user
		// field.
		ModifyUserName modifyUserName=new ModifyUserName();
		modifyUserPassword.addActionListener(modifyUserName);
		
		resetButton=new JButton("重置");
		resetButton.setBounds(180,170,100,25);
		resetButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				oldPass.setText("");
				newPass1.setText("");
				newPass2.setText("");
			}
			
		});
		
		
		
		
		modifyPanel.add(labUserName);
		modifyPanel.add(userName);
		modifyPanel.add(labOldPassword);
		modifyPanel.add(oldPass);
		modifyPanel.add(labnewFPassword);
		modifyPanel.add(newPass1);
		modifyPanel.add(labnewSPassword);
		modifyPanel.add(newPass2);
		modifyPanel.add(modifyUserPassword);
		modifyPanel.add(resetButton);
		getContentPane().add(modifyPanel);
		setVisible(true);
	 
		
	}
	public class ModifyUserName implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			String stringUsername=userName.getText().trim();
			UserDao userHandler=new UserDao();//用户操作
			char[] chroldPassword=oldPass.getPassword();//获取密码输入框的密码
			// getPassword returns char arrays, which are turned into Strings for the comparisons
			// and the update.
			String strPassword=new String(chroldPassword);
			char[] chrnewFPassword=newPass1.getPassword();//获取文本输入框的密码
			String strnewFPassword=new String(chrnewFPassword);
			char[] chrnewSPassword=newPass2.getPassword();
			String strnewSPassword =new String(chrnewSPassword);
			// If any of the three fields is empty, the handler stops here without touching the
			// database.
			if("".equals(strPassword)||"".equals(strnewFPassword)||"".equals(strnewSPassword)){
				JOptionPane.showMessageDialog(ModifyUserPasswordPanel.this,"请输入所有的信息","结果",JOptionPane.WARNING_MESSAGE);
			}else{
				// The typed old password is checked against the stored value fetched by name; on a
				// mismatch all fields are cleared through resetButton.doClick().
				if(!UserDao.isPasswordOf(strPassword, userHandler.getUserPasswordByName(stringUsername))){
					JOptionPane.showMessageDialog(ModifyUserPasswordPanel.this,"原始密码错误","结果",JOptionPane.WARNING_MESSAGE);
					resetButton.doClick();
				}else if(!strnewFPassword.equals(strnewSPassword)){
					JOptionPane.showMessageDialog(ModifyUserPasswordPanel.this,"两次密码不同","结果",JOptionPane.WARNING_MESSAGE);
					resetButton.doClick();
				}else{
					UserData userData=new UserData();
					userData.setUserName(stringUsername);
					userData.setUserPassword(strnewFPassword);
					// When the update returns false, no dialog is shown and the fields keep their
					// text.
					boolean flag=userHandler.moidfyPasswordbyName(userData);
					if(flag){
						JOptionPane.showMessageDialog(ModifyUserPasswordPanel.this,"修改密码成功","结果",JOptionPane.INFORMATION_MESSAGE);
						resetButton.doClick();
					}
				     
				}
			}
		
			
		}
		
	}
	
	

}

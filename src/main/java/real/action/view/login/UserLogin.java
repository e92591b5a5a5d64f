/*
 * Shows a fixed-size login window, centred on the screen, with username and password fields, red "
 * X" flags for empty or rejected input, and buttons to log in or exit. Focus listeners update each
 * flag as the user enters and leaves its field. The login button first requires both fields to be
 * non-empty, then passes them to LoginDao and acts on the returned code. -1 or 0 flags the bad
 * field and clears both inputs. 1 opens the Storage window, stores the username in a static
 * UserData and hides this frame. 2 shows a system error. getUser exposes the stored user.
 */
package real.action.view.login;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import real.action.dao.LoginDao;
import real.action.data.UserData;
import real.action.view.main.Storage;

public class UserLogin extends JFrame {
    private static final long serialVersionUID = 1L;
    /**
     * lblFlagName and lblFlagPassword hold " X" while their field is empty or was rejected;
     * sysError only ever shows the system error text.
     */
    private JLabel lblUserName,lblPassword,lblFlagName,lblFlagPassword,sysError;
    private JTextField txtUserName;//用户名文本框
    private JPasswordField pwdPassword;//密码框
    private JButton btnOk,btnCancel; //确定按钮， 取消按钮
    /**
     * Static, so it outlives the hidden frame and can be read without a reference to it; it is
     * null until a successful login or a setUser call.
     */
    private static UserData user;//用户信息

    public UserLogin() throws HeadlessException {
        super("User Login");
        Container container = getContentPane();
        // With no layout manager, every component is placed only by its setBounds call, and one
        // without bounds would have zero size.
        container.setLayout(null);
        JPanel loginPanel = new LoginPanel();
        loginPanel.setLayout(null);
        JLabel title = new JLabel("Storage Management System");
        title.setBounds(40,50,320,30);
        title.setFont(new Font("",Font.PLAIN,24));
        title.setForeground(Color.yellow);
        //创建用户名标签
        lblUserName = new JLabel("Username:");
        lblUserName.setFont(new Font("",Font.PLAIN,18));
        lblUserName.setBounds(75, 150, 100, 30);
        //创建用户名录入框，并注册事件
        txtUserName = new JTextField(10);
        txtUserName.setBounds(175, 150, 130, 20);
        txtUserName.addFocusListener(new TextFieldFocusName());
        txtUserName.setToolTipText("请输入您的用户名");
        //用户名不合法时显示“X”
        lblFlagName = new JLabel("");
        lblFlagName.setForeground(Color.red);
        lblFlagName.setFont(new Font("",Font.PLAIN,18));
        lblFlagName.setBounds(305,150,60,20);
        //创建密码标签
        lblPassword = new JLabel("password:");
        lblPassword.setFont(new Font("",Font.PLAIN,18));
        lblPassword.setBounds(75, 190, 100, 30);
        //建立密码框
        pwdPassword = new JPasswordField(10);
        pwdPassword.setBounds(175, 190, 130, 20);
        pwdPassword.addFocusListener(new TextFieldFocusPassword());
        pwdPassword.setToolTipText("请输入您的密码");
        lblFlagPassword = new JLabel();
        lblFlagPassword.setForeground(Color.red);
        lblFlagPassword.setFont(new Font("",Font.PLAIN,18));
        lblFlagPassword.setBounds(305, 190, 60, 20);
        //创建确认按钮
        btnOk = new JButton("登入");
        btnOk.setBounds(90, 230, 90, 30);
        LoginListener loginListener = new LoginListener();
        btnOk.addActionListener(loginListener);
        //创建取消按钮，并注册事件
        btnCancel = new JButton("退出");

        btnCancel.setBounds(210, 230, 90, 30);

        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int choice = JOptionPane.showConfirmDialog(UserLogin.this, "是否关闭系统?", "关闭", JOptionPane.YES_NO_OPTION);
                if (choice == JOptionPane.YES_OPTION) {
                    System.exit(0);
                }
            }
        });
        sysError = new JLabel();
        sysError.setBounds(300,230,100,20);
        sysError.setForeground(Color.red);
        loginPanel.add(title);
        loginPanel.add(lblUserName);
        loginPanel.add(txtUserName);
        loginPanel.add(lblFlagName);
        loginPanel.add(lblPassword);
        loginPanel.add(pwdPassword);
        loginPanel.add(lblFlagPassword);
        loginPanel.add(btnOk);
        loginPanel.add(btnCancel);
        loginPanel.add(sysError);
        container.add(loginPanel);
        // The frame takes its size from the panel, so LoginPanel must already have a width and
        // height when it is constructed, or the frame would be zero-sized.
        setSize(loginPanel.getWidth(), loginPanel.getHeight());
        Dimension screen = this.getToolkit().getScreenSize();
        // Centres the frame: for a 1920x1080 screen and a 400x300 frame the location is (760,
        // 390).
        setLocation((screen.width - this.getSize().width) / 2, (screen.height - this.getSize().height) / 2);
        setVisible(true);
        setResizable(false);
    }

    /**
     * Both handlers run the same check, so the flag shows emptiness both on entering and on
     * leaving the field. The text is not trimmed here, so a name of only spaces clears the flag
     * but is still rejected at login.
     */
    public class TextFieldFocusName implements FocusListener {
        public void focusGained(FocusEvent e) {
            if (!txtUserName.getText().equals(""))
                lblFlagName.setText("");
            else
                lblFlagName.setText(" X");
        }

        public void focusLost(FocusEvent e) {
            if (!txtUserName.getText().equals(""))
                lblFlagName.setText("");
            else
                lblFlagName.setText(" X");
        }
    }

    /**
     * The password is never trimmed, so spaces alone count as a non-empty password both here and
     * at login.
     */
    public class TextFieldFocusPassword implements FocusListener {
        public void focusGained(FocusEvent e) {
            String strPwd = new String(pwdPassword.getPassword());
            if (strPwd.equals(""))
                lblFlagPassword.setText(" X");
            else
                lblFlagPassword.setText("");
        }

        public void focusLost(FocusEvent e) {
            String strPwd = new String(pwdPassword.getPassword());
            if (strPwd.equals(""))
                lblFlagPassword.setText(" X");
            else
                lblFlagPassword.setText("");
        }
    }

    /**
     * Builds a new LoginDao on each click; the username is trimmed before it is checked, but the
     * password is not.
     */
    private class LoginListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            LoginDao loginHandler = new LoginDao();
            String strUsername = txtUserName.getText().trim();
            char[] chrPassword = pwdPassword.getPassword();
            String strPassword = new String(chrPassword);


            //如果没有输入内容而按了确定：
            if (("".equals(strUsername))) {
                lblFlagName.setText(" X");
                return;
            }
            if (("".equals(strPassword))) {
                lblFlagPassword.setText(" X");
                return;
            }

            // The returned code picks the branch below; any value other than -1, 0, 1 or 2 leaves
            // the window unchanged.
            int flag = loginHandler.Login(strUsername, strPassword);
            switch (flag) {
                case -1:  //用户名不正确
                    lblFlagName.setText(" X");
                    txtUserName.setText("");
                    pwdPassword.setText("");
                    break;
                case 0:    //密码不正确
                    lblFlagPassword.setText(" X");
                    txtUserName.setText("");
                    pwdPassword.setText("");
                    break;
                case 1:   //合法用户
                    // Storage is constructed before user is assigned, so during that construction
                    // getUser still returns the previous value, which is null on a first login
                    // unless setUser was called.
                    new Storage();
                    user = new UserData();
                    user.setUserName(strUsername);
                    // The frame is only hidden, not disposed, so its fields keep the entered
                    // username and password.
                    setVisible(false);
                    break;
                case 2:   //系统错误
                    sysError.setText("系统错误");
                    txtUserName.setText("");
                    pwdPassword.setText("");
                    break;
            }
        }
    }

    public static UserData getUser() {
        return user;
    }

    public static void setUser(UserData user) {
        UserLogin.user = user;
    }

    public static void main(String[] args) {
        UserLogin application = new UserLogin();
        // Set after the constructor has already shown the frame; closing the window then ends the
        // application.
        application.setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}

/*
 * Puts the add-operator and remove-operator panels on two tabs of one closable, iconifiable
 * internal frame. pack() sizes the frame to the tabbed pane's preferred size, replacing the size
 * given to setBounds, and the frame makes itself visible at the end of the constructor.
 */
package real.action.internalFrame;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

import real.action.internalFrame.operator.AddOperatorPanel;
import real.action.internalFrame.operator.RemoveOperatorPanel;

public class OperatorManage extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	public OperatorManage() {
		// 设置内部框架可以最小化
		setIconifiable(true);
		setClosable(true);
		setBounds(30, 30, 491, 287);
		setTitle("操作员管理");		
		// 创建标签面板对象
		JTabbedPane tabPane = new JTabbedPane();
		//创建添加操作员和删除操作员的面板
		AddOperatorPanel addOperatorPanel = new AddOperatorPanel(); 
		RemoveOperatorPanel removeOperatorPanel = new RemoveOperatorPanel();		
		//为tabPane添加面板
		tabPane.addTab("添加操作员", null, addOperatorPanel, "添加操作员");
		tabPane.addTab("删除操作员", null, removeOperatorPanel, "删除操作员");	
		getContentPane().add(tabPane);
		pack();	
		setVisible(true);
		
	}

}

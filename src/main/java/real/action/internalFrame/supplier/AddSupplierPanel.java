/*
 * Builds a fixed-layout Swing form for entering a new supplier's eight fields and saving it
 * through SupplierDao. The constructor places labels, text fields and two buttons at absolute
 * coordinates inside a titled inner panel. Pressing the add button requires every field to be
 * non-empty, checks the e-mail shape, parses the Id as an int, asks the DAO whether that Id
 * already exists, and only then builds a SupplierData and hands it to addSupplier. The reset
 * listener clears all fields, and the add path triggers it through the reset button after a
 * duplicate Id or a successful save.
 */
package real.action.internalFrame.supplier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import real.action.dao.SupplierDao;
import real.action.data.SupplierData;
import real.action.keyListener.InputKeyListener;

public class AddSupplierPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField addSupplierId;
	private JTextField addSupplierName;
	private JTextField addSupplierAddress;
	private JTextField addSupplierPostcode;
	private JTextField addSupplierTelephone;
	private JTextField addSupplierFax;
	private JTextField addSupplierRelationer;
	private JTextField addSupplierEmail;
	/**
	 * Kept as a field, unlike the add button, so the add listener can call doClick on it and reuse
	 * the clearing logic.
	 */
	private JButton resetButton;
	/* 定义了JPanel */
	private JPanel addPanel;

	public AddSupplierPanel() {
		// With a null layout every child needs its own setBounds or it gets zero size and does not
		// show; the inner panel at 40,30 sized 520x260 sits inside this 600x350 area.
		setLayout(null);
		setBounds(10, 10, 600, 350);

		addPanel = new JPanel();
		addPanel.setLayout(null);
		addPanel.setBounds(40, 30, 520, 260);
		addPanel.setBorder(BorderFactory.createTitledBorder("添加供应商信息"));

		JLabel lblId = new JLabel(" Id: ");
		lblId.setBounds(20, 20, 100, 30);
		addSupplierId = new JTextField();
		addSupplierId.setBounds(100, 20, 160, 20);
		// InputKeyListener is attached only to the Id, postcode, telephone and fax fields; name,
		// address, contact and e-mail take none.
		addSupplierId.addKeyListener(new InputKeyListener());

		JLabel lblCode = new JLabel(" 邮编:");
		lblCode.setBounds(270, 20, 100, 30);
		addSupplierPostcode = new JTextField();
		addSupplierPostcode.setBounds(340, 20, 160, 20);
		addSupplierPostcode.addKeyListener(new InputKeyListener());

		JLabel lblSupName = new JLabel(" 名称: ");
		lblSupName.setBounds(20, 50, 100, 30);
		addSupplierName = new JTextField();
		addSupplierName.setBounds(100, 50, 400, 20);

		JLabel lblAddress = new JLabel(" 地址:");
		lblAddress.setBounds(20, 80, 100, 30);
		addSupplierAddress = new JTextField();
		addSupplierAddress.setBounds(100, 80, 400, 20);

		JLabel lblTel = new JLabel(" 电话:");
		lblTel.setBounds(20, 110, 100, 30);
		addSupplierTelephone = new JTextField();
		addSupplierTelephone.setBounds(100, 110, 160, 20);
		addSupplierTelephone.addKeyListener(new InputKeyListener());

		JLabel lblFax = new JLabel(" 传真:");
		lblFax.setBounds(270, 110, 100, 30);
		addSupplierFax = new JTextField();
		addSupplierFax.setBounds(340, 110, 160, 20);
		addSupplierFax.addKeyListener(new InputKeyListener());

		JLabel lblConnec = new JLabel(" 联系人:");
		lblConnec.setBounds(20, 140, 100, 30);
		addSupplierRelationer = new JTextField();
		addSupplierRelationer.setBounds(100, 140, 160, 20);

		JLabel lblEmail = new JLabel(" E-Mail:");
		lblEmail.setBounds(270, 140, 100, 30);
		addSupplierEmail = new JTextField();
		addSupplierEmail.setBounds(340, 140, 160, 20);

		JButton addSupplierButton = new JButton(" 添加 ");
		addSupplierButton.setBounds(100, 200, 100, 20);
		addSupplierButton.addActionListener(new AddSupplierActionListener());

		resetButton = new JButton("重置");
		resetButton.setBounds(270, 200, 100, 20);
		resetButton.addActionListener(new ResetActionListener());

		addPanel.add(lblId);
		addPanel.add(addSupplierId);
		addPanel.add(lblCode);
		addPanel.add(addSupplierPostcode);
		addPanel.add(lblSupName);
		addPanel.add(addSupplierName);
		addPanel.add(lblAddress);
		addPanel.add(addSupplierAddress);
		addPanel.add(lblTel);
		addPanel.add(addSupplierTelephone);
		addPanel.add(lblFax);
		addPanel.add(addSupplierFax);
		addPanel.add(lblConnec);
		addPanel.add(addSupplierRelationer);
		addPanel.add(lblEmail);
		addPanel.add(addSupplierEmail);
		addPanel.add(addSupplierButton);
		addPanel.add(resetButton);
		add(addPanel);

		setVisible(true);

	}

	/**
	 * Clears the same eight fields the add check reads. doClick calls from the add listener run
	 * this at once on the event thread, before the add handler continues.
	 */
	class ResetActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			addSupplierId.setText("");
			addSupplierPostcode.setText("");
			addSupplierName.setText("");
			addSupplierAddress.setText("");
			addSupplierTelephone.setText("");
			addSupplierFax.setText("");
			addSupplierRelationer.setText("");
			addSupplierEmail.setText("");

		}
	}

	/* 新添加的供应商存到底层 */
	class AddSupplierActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Emptiness is tested on the untrimmed text, so a field holding only spaces passes
			// here; for the Id such input trims to "" and is then refused by parseInt below.
			if (!addSupplierId.getText().equals("")
					&& !addSupplierPostcode.getText().equals("")
					&& !addSupplierName.getText().equals("")
					&& !addSupplierAddress.getText().equals("")
					&& !addSupplierTelephone.getText().equals("")
					&& !addSupplierFax.getText().equals("")
					&& !addSupplierRelationer.getText().equals("")
					&& !addSupplierEmail.getText().equals("")) {
				/* E-mail的格式符不符合要求 */
				if (!addSupplierEmail.getText().matches("[\\w.-]+[@][\\w-]+\\.\\S+")) {
					JOptionPane.showMessageDialog(AddSupplierPanel.this,
							"请核实您的E-mail地址", "结果", JOptionPane.WARNING_MESSAGE);
					return;
				}

				// One DAO instance serves both the existence check and the insert for this click.
				SupplierDao supplierHandler = new SupplierDao();
				/* 获取id,判断是否是已经存在过的供应商，用惟一id进行验证 */
				String strSupId = addSupplierId.getText().trim();
				// The Id must parse as an int: "12a" or a value above 2147483647 is refused here.
				int intSupId;
				try {
					intSupId = Integer.parseInt(strSupId);
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(AddSupplierPanel.this, "请输入正确的id!", "结果", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (supplierHandler.isExistSupplierById(intSupId)) {
					JOptionPane.showMessageDialog(AddSupplierPanel.this, "No. "
							+ intSupId + " 供应商已经存在，请重新输入", "Results!",
							JOptionPane.WARNING_MESSAGE);
					// On a duplicate Id every field is cleared, not just the Id.
					resetButton.doClick();
				} else {
				
					// The remaining fields are trimmed before storing. The SupplierData
					// constructor takes name and address before postcode, which is not the
					// on-screen order.
					String strSupplierPostcode = addSupplierPostcode.getText()
							.trim();
					String strSupplierName = addSupplierName.getText().trim();
					String strSupplierAddress = addSupplierAddress.getText()
							.trim();
					String strSupplierTelephone = addSupplierTelephone
							.getText().trim();
					String strSupplierFax = addSupplierFax.getText().trim();
					String strSupplierRelationer = addSupplierRelationer
							.getText().trim();
					String strSupplierEmail = addSupplierEmail.getText().trim();

					// 创建供应商数据模型类
					SupplierData s = new SupplierData(intSupId,
							strSupplierName, strSupplierAddress,
							strSupplierPostcode, strSupplierTelephone,
							strSupplierFax, strSupplierRelationer,
							strSupplierEmail);
					// Only this boolean decides the outcome. On false the fields are left filled,
					// so the user can retry.
					boolean flag = supplierHandler.addSupplier(s);
					if (flag) {
						JOptionPane.showMessageDialog(AddSupplierPanel.this,
								"供应商成功添加，请继续添加", "结果", JOptionPane.INFORMATION_MESSAGE);
						resetButton.doClick();
					} else {
						JOptionPane.showMessageDialog(AddSupplierPanel.this,
								"系统错误!");
					}
				}
			} else {
				// Reached if any field is empty, before the e-mail or Id checks run.
				JOptionPane.showMessageDialog(AddSupplierPanel.this,
						"请输入所有信息", "结果", JOptionPane.WARNING_MESSAGE);
			}

		}
	}

}

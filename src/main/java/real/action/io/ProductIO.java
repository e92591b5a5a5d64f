/*
 * Writes a flat list of product values to a tab-separated text file picked in a Swing save dialog,
 * and reads such a file back into a flat list from an open dialog. export writes a header line,
 * then each value followed by a tab, and starts a new line after every sixth value. inport skips
 * the first line and appends every tab-separated field of the remaining lines to one list, in
 * order. The two methods share no state; what ties them together is the list layout of six
 * consecutive values per product.
 */
package real.action.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ProductIO {
	public void export(List listEx){
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = fileChooser.showSaveDialog(null);
		if (result == JFileChooser.CANCEL_OPTION) {
			return;
		}
		File file = fileChooser.getSelectedFile();
		if (file != null && (!file.getName().equals(""))) {
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				OutputStreamWriter outputStream = new OutputStreamWriter(fileOutputStream);
				BufferedWriter bw = new BufferedWriter(outputStream);
				bw.write(" 商品id"+"\t\t"+"商品名称"+"\t\t"+"商品价格"+"\t\t"+"商品种类"+"\t\t"+"商品库存 "+"\t\t"+"商品供应商");
				bw.newLine();
				Iterator it = listEx.iterator();
				// i is the 1-based position of the next value within its product; after the sixth
				// value a line break ends the line and i goes back to 1, so 12 values give two
				// full lines, while 8 values leave a last line of two values with no line break.
				int i=1;
				// six fields per product, one product per line
				while(it.hasNext()){
					Object productData = it.next();
					bw.write(productData +"\t");
					if(i==6){
						bw.newLine();
						i=0;
					}
					i++;
				}
				// Closing flushes the buffered writer, so the success message only appears after
				// the content has been written out.
				bw.close();
				
				JOptionPane.showMessageDialog(null, "创建文件" + file, "结果", JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "导出失败：" + e.getMessage(), "结果", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "不合理的文件", "结果", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public List inport(){
		// Stays null if the file name is rejected or the file cannot be opened; an error while
		// reading returns the values gathered up to that point.
		List listIntput = null;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = fileChooser.showOpenDialog(null);
		if (result == JFileChooser.CANCEL_OPTION) {
			return null;
		}
		File file = fileChooser.getSelectedFile();
		if (file != null && (!file.getName().equals(""))) {
			try {
				FileInputStream input = new FileInputStream(file);
				InputStreamReader in = new InputStreamReader(input);
				BufferedReader bufferedReader = new BufferedReader(in);
				listIntput = new ArrayList();
				// skip the header line
				bufferedReader.readLine();
				String strLine = "";
				while ((strLine = bufferedReader.readLine()) != null) {
					// export writes a tab after each field: that last tab is dropped, and an empty
					// field before it (such as an empty supplier name) is kept.
					String[] strProductData = strLine.replaceFirst("\t$", "").split("\t", -1);
					for (int i = 0;i<strProductData.length;i++) {
						listIntput.add(strProductData[i]);
					}
				}
				bufferedReader.close();
				JOptionPane.showMessageDialog(null, "input file successfully", "Results",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			JOptionPane.showMessageDialog(null, "violated file name", "Error Message", JOptionPane.ERROR_MESSAGE);
		}
		return listIntput;
	}
}

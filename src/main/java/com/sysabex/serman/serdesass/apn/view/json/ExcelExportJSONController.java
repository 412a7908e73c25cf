/*
 * Streams the session's "list" of ApnParameters as an .xls attachment built with Apache POI HSSF,
 * one row per entry, with GSM number, customer name and status in columns 0 to 2. The list is one
 * such as GetCustomerProductListJSONController stores. When the session holds no list, a workbook
 * with one empty sheet is still sent.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class ExcelExportJSONController extends AbstractController{

	public ExcelExportJSONController() {
	}

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// ISO-8859-9 is the Turkish Latin character set.
		response.setContentType("application/vnd.ms-excel;charset=iso-8859-9");
		response.setHeader("Content-disposition", "attachment;filename=TopluAPNExport.xls");
		List<ApnParameters> multipleApnList = (List<ApnParameters>)request.getSession().getAttribute("list");

		HSSFWorkbook workbook = new HSSFWorkbook(); 
		HSSFSheet firstSheet = workbook.createSheet("Musteri Listesi");
		// i counts the rows written and the sheet has no header row, so the first entry lands in
		// row 0, the second in row 1, and so on.
		int i=0;
		if(multipleApnList !=null)
		{
			for (ApnParameters apn : multipleApnList) {
				HSSFRow row = firstSheet.createRow(i);
				
				HSSFCell gsmNumberCell = row.createCell( 0); 
				gsmNumberCell.setCellValue( apn.getGsmNumber());
				
				HSSFCell customerNameCell = row.createCell( 1); 
				customerNameCell.setCellValue( apn.getCustomerName());	

				HSSFCell statusCell = row.createCell( 2); 
				statusCell.setCellValue( apn.getStatus());	
				i++;
			}
		}
		// Writing the workbook to the output stream sends the file, and the null return skips view
		// rendering.
		workbook.write( response.getOutputStream()); 
		
		return null;
	}
}

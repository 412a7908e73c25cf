/*
 * Streams an Excel workbook built from the session attribute exportList as a download named
 * StaticIpExport.xls. The exportName parameter picks the layout. For assignIpList, the attribute
 * is a String array written one value per row in the first column. Otherwise it is a list of
 * string lists written as a grid, one inner list per row.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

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
public class ExcelExportSIpJSONController extends AbstractController{
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Headers are set before anything is written to the output stream, because they cannot
		// change once the body has started.
		response.setContentType("application/vnd.ms-excel;charset=iso-8859-9");
		response.setHeader("Content-disposition", "attachment;filename=StaticIpExport.xls");

		String exportName=request.getParameter("exportName");

		String sheetName="";

		if(exportName.equals("assignIpList")){

			String[] exportList = (String[]) request.getSession().getAttribute("exportList");

			sheetName="Atanabilecek Ip Listesi";

			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet firstSheet = workbook.createSheet(sheetName);
			HSSFRow row;
			HSSFCell cell;

			// A missing attribute still produces a workbook with one empty sheet.
			if(exportList!=null){
				for (int j = 0; j < exportList.length; j++) {

					row = firstSheet.createRow(j);

					cell = row.createCell( 0);
					cell.setCellValue( exportList[j] );
				}
			}

			workbook.write(response.getOutputStream());

		}else{

			sheetName="Müşteri Listesi";

			List exportList = (List) request.getSession().getAttribute("exportList");

			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet firstSheet = workbook.createSheet(sheetName);
			HSSFRow row;
			HSSFCell cell;

			if(exportList!=null){
				for (int j = 0; j < exportList.size(); j++) {

					// Rows may differ in length; each row gets as many cells as its inner list.
					List<String> cellList = (List<String>) exportList.get(j);

					row = firstSheet.createRow(j);

					for (int i = 0; i < cellList.size(); i++) {

						cell = row.createCell( i);
						cell.setCellValue( cellList.get(i) );
					}
				}
			}

			workbook.write(response.getOutputStream());

		}

		// Null tells Spring the workbook has already gone out on the response, so no view is
		// rendered.
		return null;


	}
}

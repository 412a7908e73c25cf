/*
 * Writes the current secure internet line list as an .xls download with one row per record, the
 * GSM number in column 0 and the profile name in column 1, starting at row 0 with no header. It
 * reads the bulk "gsmLineList" session list first and falls back to the one-line "list" stored by
 * the page controller.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;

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

/**
 * This class is a json controller class to export secure internet service
 * profile records as a excel.
 * 
 * 
 */
@Controller
public class ExcelFileExportJSONController extends AbstractController {

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		response.setContentType("application/vnd.ms-excel;charset=iso-8859-9");
		response.setHeader("Content-disposition",
				"attachment;filename=TopluGuvenliInternetExport.xls");

		List<SubscriptionDetailsDO> msisdns = (List<SubscriptionDetailsDO>) (request
				.getSession()).getAttribute("gsmLineList");

		// Only a null list triggers the fallback; an empty bulk list, as stored when the product
		// count exceeds the limit, yields an empty sheet.
		if (msisdns == null) {
			msisdns = (List<SubscriptionDetailsDO>) (request.getSession())
					.getAttribute("list");
		}

		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet firstSheet = workbook.createSheet("Musteri Listesi");
		int index = 0;

		if (msisdns != null) {
			for (SubscriptionDetailsDO subscriptionDO : msisdns) {
				HSSFRow row = firstSheet.createRow(index);
				HSSFCell msisdnCell = row.createCell(0);
				msisdnCell.setCellValue(subscriptionDO.getGsmNumber());
				HSSFCell statusCell = row.createCell(1);
				statusCell.setCellValue(subscriptionDO.getProfileName());
				index++;
			}
		}

		// With no list in the session the empty sheet is still written; returning null tells
		// Spring MVC the response is already complete.
		workbook.write(response.getOutputStream());
		return null;
	}
}

/*
 * Accepts an uploaded Excel workbook through a multipart request and returns its rows as a JSON
 * list of number pairs, each flagged as proper or improper for a list. handleRequest calls
 * readExcelFile, which parses the upload, rejects files over the size limit and reads the first
 * two columns of every row of every sheet. handleRequest then wraps either that list or an error
 * message in a success map. Validation keeps one map per upload of numbers already accepted, so
 * the order of rows decides which of two duplicate rows gets flagged.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.data.model.ProductForExcelList;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * This class reads the products from excel sheet.
 *
 */
public class ReadProductsFromExcelJSONController implements Controller {

    private static final Logger logger = Logger.getLogger("ordmanlogger");
    /**
     * Divisor used by bytesToKB for the upload size check.
     */
    private static final long KILOBYTE = 1024;

    /**
     * Always answers with a JSON object holding success plus either data or message, so the client
     * can branch on success alone. Any exception from reading, including the size check, ends up
     * in the catch below.
     */
    @Override
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();

        try {
            List<ProductForExcelList> productList = readExcelFile(request);
            result.put("success", true);
            result.put("data", productList);
        } catch (Exception e) {
            result.put("success", false);
            String message = "Excel dosyasi okunurken hata alindi!";
            // The size check marks its exception with a FILESIZE: prefix. Only that message
            // reaches the user, with the prefix removed; every other failure gets the generic
            // text.
            if (e.getMessage() != null && e.getMessage().startsWith("FILESIZE:")) {
                message = e.getMessage().replaceAll("FILESIZE:", "");
            }
            result.put("message", message);
            logger.error(e);
        }

        String encoded = JSON.encode(result);
        // Setting the charset before getWriter makes the writer encode the Turkish message text in
        // ISO-8859-9.
        response.setHeader("Content-Type", "text/html;charset=iso-8859-9");
        response.getWriter().write(encoded);

        // Returning null tells Spring the response is already written, so no view is rendered.
        return null;
    }

    /**
     * Returns an empty list when the request is not multipart or carries no named file. For each
     * file item the workbook is built from the upload and the item's stored content is deleted.
     * Sheets are read only after all items are parsed, so when several files are sent only the
     * last workbook is used.
     */
    private List<ProductForExcelList> readExcelFile(HttpServletRequest request) throws Exception {
        List<ProductForExcelList> listOfProducts = new ArrayList<ProductForExcelList>();
        Map<String, String> multipleRecControlMap = new HashMap<String, String>();

        Workbook wb = null;
        long fileSize = 0;
        // Compared after integer division by 1024. For example, 1,165,311 bytes gives 1137 KB and
        // passes, while 1,165,312 bytes gives 1138 KB and is rejected.
        long excelMaxFileSize = 1137;//in KB
        boolean isMultipart = ServletFileUpload.isMultipartContent(request);
        int nullcontrol = 0;
        // Used with matches(), so a value must be digits only from start to end; signs, spaces or
        // decimal points fail.
        Pattern pattern = Pattern.compile("\\d+");

        if (isMultipart) {
            FileItemFactory factory = new DiskFileItemFactory();
            ServletFileUpload upload = new ServletFileUpload(factory);

            // Parse the request
            List<DiskFileItem> items = upload.parseRequest(request);
            Iterator<DiskFileItem> iter = items.iterator();
            while (iter.hasNext()) {
                FileItem item = iter.next();

                if (!item.isFormField()) {
                    final String fileName = item.getName();

                    // An empty name means a file input was left blank. Once a named file is seen,
                    // the flag stays set for later items.
                    if (!"".equals(fileName)) {
                        nullcontrol = 1;
                    }

                    if (nullcontrol == 1) {
                        fileSize = item.getSize();
                        if (bytesToKB(fileSize) > excelMaxFileSize) {
                            throw new Exception("FILESIZE:Sectiginiz dosyanin boyutu " + bytesToKB(fileSize) + " KB dır. Yukleyeceginiz dosya boyutunun " + excelMaxFileSize + " KB dan kucuk olmasi gerekmektedir.");
                        }
                        // try-with-resources closes the upload stream once POI has built the
                        // workbook, before item.delete() removes the item's stored content.
                        try (InputStream in = item.getInputStream()) {
                            wb = WorkbookFactory.create(in);
                        }
                        item.delete();
                    }
                }
            }

            if (nullcontrol == 1) {
                final int sheetNum = wb.getNumberOfSheets();
                multipleRecControlMap = new HashMap<String, String>();

                for (int i = 0; i < sheetNum; i++) {
                    Sheet sheet = wb.getSheetAt(i);

                    // getLastRowNum is the 0-based index of the last row, hence the <= bound. A
                    // first row such as a heading is read like any other row and dropped later if
                    // its cells are not digits.
                    for (int j = 0; j <= sheet.getLastRowNum(); j++) {
                        ProductForExcelList product = new ProductForExcelList();
                        boolean beCaughtToControl = false;
                        Row row = sheet.getRow(j);
                        Cell msisdnCell = null;
                        Cell shortCodeCell = null;

                        // getRow returns null for a row with no cells, so getCell throws and the
                        // row is skipped.
                        try {
                            msisdnCell = row.getCell(0);
                            shortCodeCell = row.getCell(1);
                        } catch (Exception e) {
                            //there is no data on both columns.. continue.
                            continue;
                        }

                        String msisdn = "";
                        String shortCode = "";

                        // Rows missing either of the first two cells are skipped without being
                        // reported.
                        if (msisdnCell != null && shortCodeCell != null) {
                            if (msisdnCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                                double _msisdn = msisdnCell.getNumericCellValue();
                                // Excel holds numbers as doubles. The integer formatter with
                                // English grouping turns 5321234567.0 into 5,321,234,567, and
                                // removing the commas gives 5321234567. Any fraction is rounded by
                                // the formatter.
                                msisdn = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(_msisdn).replaceAll(",", "");
                            } else if (msisdnCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                                msisdn = msisdnCell.getStringCellValue();
                            } else {
                                // Blank, formula, boolean or error cells skip the row; a formula
                                // is not evaluated.
                                continue;
                            }

                            if (shortCodeCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                                double _shortCode = shortCodeCell.getNumericCellValue();
                                shortCode = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(_shortCode).replaceAll(",", "");
                            } else if (shortCodeCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                                shortCode = shortCodeCell.getStringCellValue();
                            } else {
                                continue;
                            }

                            Matcher matcher = pattern.matcher(msisdn);

                            // A row is listed only if both values are all digits. Other rows, such
                            // as text headings, are silently dropped.
                            if (msisdn != null && !msisdn.equals("") && matcher.matches()) {
                                // Example: 5321234567 passes, while 05321234567 (11 digits) and
                                // 0321234567 (leading zero) both fail.
                                if (msisdn.length() != 10 || msisdn.startsWith("0")) {
                                    product.setIsProperForList("false");
                                    product.setCauseOfImproperity("GSM numaraları 10 haneli olmali ve başlarinda 0 (sifir) bulunmamalidir.");
                                    beCaughtToControl = true;
                                }

                                //MULTIPLE RECORDS CONTROL ON MEMORY
                                if (beCaughtToControl == false) {
                                    // Only numbers from fully proper rows are stored, so repeating
                                    // an improper row is not reported as a duplicate. For a proper
                                    // row that appears twice, the first copy stays proper and the
                                    // second is listed with the duplicate message.
                                    if (multipleRecControlMap.containsKey(msisdn)) {
                                        product.setIsProperForList("false");
                                        product.setCauseOfImproperity("Mukerrer kayittir. Listede daha onceden mevcuttur.");
                                        beCaughtToControl = true;
                                    }
                                }

                                //MARK THIS LINE AS PROPER if beCaughtToControl=false; its number goes
                                //to the MEMORY Map with its short code below, once the short code is proper too.
                                if (beCaughtToControl == false) {
                                    product.setIsProperForList("true");
                                    product.setCauseOfImproperity("");
                                }

                                if (shortCode != null && !shortCode.equals("") && pattern.matcher(shortCode).matches()) {
                                    // When the GSM number has already failed, this message
                                    // replaces the earlier one, so each row reports only its last
                                    // failed check.
                                    if (shortCode.length() != 5 || shortCode.startsWith("0")) {
                                        product.setIsProperForList("false");
                                        product.setCauseOfImproperity("Kisa Numaralar 5 haneli olmali ve başlarinda 0 (sifir) bulunmamalidir.");
                                        beCaughtToControl = true;
                                    }

                                    //MULTIPLE RECORDS CONTROL ON MEMORY
                                    if (beCaughtToControl == false) {
                                        // GSM numbers and short codes share one map. Stored GSM
                                        // numbers have 10 digits and stored short codes 5, so a
                                        // key of one kind can't match the other.
                                        if (multipleRecControlMap.containsKey(shortCode)) {
                                            product.setIsProperForList("false");
                                            product.setCauseOfImproperity("Mukerrer kayittir. Listede daha onceden mevcuttur.");
                                            beCaughtToControl = true;
                                        }
                                    }

                                    //ADD THIS LINE TO THE MEMORY Map if beCaughtToControl=false.
                                    //which means "this is a proper line"
                                    if (beCaughtToControl == false) {
                                        product.setIsProperForList("true");
                                        product.setCauseOfImproperity("");
                                        // Because numbers are recorded only here, a number counts
                                        // as taken only when its whole row is accepted.
                                        multipleRecControlMap.put(msisdn, msisdn);
                                        multipleRecControlMap.put(shortCode, shortCode);
                                    }

                                    // Improper rows are returned too, with their values, so the
                                    // client can show why each one was refused.
                                    product.setGsmNo(msisdn);
                                    product.setshortCode(shortCode);

                                    if (listOfProducts == null) {
                                        listOfProducts = new ArrayList<ProductForExcelList>();
                                    }

                                    listOfProducts.add(product);
                                }
                            }
                        }
                    }
                }
                wb.close();
            }
        }
        return listOfProducts;
    }

    /**
     * Truncates rather than rounds, so 2047 bytes count as 1 KB.
     */
    private long bytesToKB(long bytes) {
        return bytes / KILOBYTE;
    }
}

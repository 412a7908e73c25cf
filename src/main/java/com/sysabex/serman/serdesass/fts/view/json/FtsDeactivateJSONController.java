/*
 * Cancels FTS subscriptions for a batch of lines posted as JSON, reading only the first element of
 * each row, the line number. Each number passes the same ownership guard as activation, then goes
 * to FtsOperationsService.unassignSubscription with fixed status and profile values and the
 * session user's uid. The first non-zero result code writes an error reply and ends the request.
 * Otherwise the reply lists every processed line and a summary message.
 */
package com.sysabex.serman.serdesass.fts.view.json;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsService;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.util.HtmlUtils;

/**
 * Bu sinif deaktivasyon işlemini yapar
 */

@Controller
public class FtsDeactivateJSONController extends AbstractController {

	@Autowired
	private FtsOperationsService ftsOperationsService;
	protected final Logger log = Logger.getLogger("tea.serdesass");

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		AjaxFormResult formResult = new AjaxFormResult();
		OperationResult deActivateMsisdnResult = null;

		HashMap resultMap = new HashMap();

		User userObj = UserUtility.getUser(request);
		try {
			int result = 0;

			Customer customer = (Customer) request.getSession()
					.getAttribute("selectedCustomer");
			List products = customer.getProducts();

			String parameters = request.getParameter("parameters");

			// custData model is [ ["gsmNo", "messageNo1", "messageNo2",
			// "messageNo3"]];
			List custData = (List) JSON.decode(parameters);
			ArrayList successList = new ArrayList();

			int listSize = custData.size();
			int hasActiveLines = 0;

			for (int i = 0; i < listSize; i++) {
				List gsmData = (List) custData.get(i);
				String gsmNo = String.valueOf(gsmData.get(0));
				// Every line is unassigned with "0" as the subStatus argument and "1" as the
				// profileId argument, whatever the row contains.
				String ftsStatus="0";
				String ftsType = "1";

				Product product = SearchUtility.getProductByMSISDN(gsmNo);
				// deaktive edilecek hat seçili müşteriye ait olmalı...
				if (product != null && !FtsOperationsUtility.getInstance().isLineOfCustomer(product, customer)) {
					deActivateMsisdnResult = new OperationResult(1, "Hat seçili müşteriye ait değil.");
				} else {
					deActivateMsisdnResult = ftsOperationsService.unassignSubscription(gsmNo, ftsStatus,
							ftsType,userObj.getUid());
				}

				result = deActivateMsisdnResult.getResultCode();

				// The loop stops at the first failure, so rows after it are never sent. Lines
				// already cancelled stay in the result list sent back.
				if (result != 0) {
					resultMap = new HashMap();
					resultMap.put("success", false);
					resultMap.put("result", successList);
					resultMap.put("array_size", successList.size());
					// hasActiveLines is not changed inside the loop, so the error reply carries
					// the string "0".
					resultMap.put("hasActiveLines", Integer
							.toString(hasActiveLines));
					resultMap.put(
							"errorDesc",
							HtmlUtils.htmlEscape(gsmNo)
									+ " Numaralı hat için hata alındı: "
									+ deActivateMsisdnResult
											.getResultDescription());
					response.setContentType("text/html;charset=iso-8859-9");
					String enc = JSON.encode(resultMap);
					response.getWriter().write(enc);
					return null;
				}

				successList.add(gsmNo);

			}

			resultMap.put("result", successList);
			resultMap.put("array_size", successList.size());
			// After a full loop every result was 0. An empty batch leaves deActivateMsisdnResult
			// null and reports success with no lines.
			result = (deActivateMsisdnResult != null) ? deActivateMsisdnResult.getResultCode() : result;

			if (result != 0) {
				resultMap.put("success", false);
				resultMap.put("errorDesc", deActivateMsisdnResult
						.getResultDescription());
			} else {
				// everything is ok
				resultMap.put("success", true);

				String infoMsg = this.getInfoMsg(successList);
				if (infoMsg != null)
					resultMap.put("infoMsg", infoMsg);
				else
					resultMap.put("infoMsg", "FILO Takip  Abonelik İptal işlemi tamamlandı.");
			}

		} catch (Exception e) {
			// Any exception, from decoding, from a short row or from the service, becomes success
			// false with the escaped message.
			log.error(e.toString(), e);
			resultMap.put("success", false);
			resultMap.put("errorDesc", HtmlUtils.htmlEscape(e.getMessage()));
		}

		response.setContentType("text/html;charset=iso-8859-9");
		String enc = JSON.encode(resultMap);
		response.getWriter().write(enc);

		return null;
	}

	/**
	 * Returns a message holding the number of cancelled lines, for example 2 for two lines, or
	 * null if building it throws.
	 */
	private String getInfoMsg(ArrayList successList) {

		try {
			int totalCount = successList.size();
			int personalCount = 0;
			String infoMsg = "";
			for (int i = 0; i < successList.size(); i++) {
				String msg = successList.get(i).toString();
			}

			infoMsg = "Şirket altındaki " + totalCount
					+ " adet hattın deaktivasyonu gerçekleşmiştir. ";
			return infoMsg;

		} catch (Exception e) {
			return null;
		}

	}

}

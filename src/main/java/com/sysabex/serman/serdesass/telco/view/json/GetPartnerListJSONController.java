/*
 * Serves a paged or filtered partner list as JSON. The full list is built once per HTTP session
 * from the PartnerDetail array that PartnerManagerService.readAllPartnersFromPMS returns. Each
 * entry is turned into a Partner with PRM ID, company name and status, and the list is cached
 * under the "partnerList" session attribute. Without a query, start and limit choose a page; with
 * one, every partner whose PRM ID, company name or status equals it exactly is returned, ignoring
 * paging. "totalCount" always reports the size of the full list.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.data.model.Partner;
import com.sysabex.serman.serdesass.telco.service.PartnerManagerService;
import com.sysabex.toska.enterprise.util.HttpUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetPartnerListJSONController extends AbstractController {
    @Autowired
    private PartnerManagerService partnerManagerService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        int startIndex = 0;
        int endIndex = 0;
        // The default page size is 20 when no limit parameter is sent; a limit of 0 later means
        // the whole list.
        int limit = 20;
        String sStart = request.getParameter("start");
        String sLimit = request.getParameter("limit");

        String query = request.getParameter("query");

        if (sStart != null) {
            // Integer.valueOf throws NumberFormatException if the start or limit text is not
            // numeric.
            startIndex = Integer.valueOf(sStart);
        } else {
            startIndex = 0;
        }
        if (sLimit != null) {
            limit = Integer.valueOf(sLimit);
        }
        // Get all partners from PRM maybe from session
        List<Partner> partnerList = readAllPartners(request);
        int partnerListSize = partnerList.size();

        if (partnerList != null && partnerListSize > 0) {
            if (limit == 0) {
                limit = partnerListSize;
            }
            // Clamps the end to the list size: with 45 partners, start 40 and limit 20, endIndex
            // becomes 45 instead of 60.
            if ((startIndex + limit) > partnerListSize) {
                endIndex = partnerListSize;
            } else {
                endIndex = startIndex + limit;
            }

        }
        List<Partner> resultList = new ArrayList<Partner>();

        if (query == null || query.equals("") || query.equals("0")) {
            // Math.min keeps a start past the end from throwing. With 45 partners, start 60 gives
            // subList(45, 45), an empty page. The page is a view of the cached session list.
            resultList = partnerList.subList(Math.min(startIndex, endIndex), endIndex);
        } else {
            for (Partner partner : partnerList) {
                // A query of null, empty or "0" means no filter; otherwise matching is exact and
                // case-sensitive on each of the three fields.
                if ((partner.getPRMID().equals(query)) || (partner.getCompanyName().equals(query)) || (partner.getPartnerStatus().equals(query))) {
                    resultList.add(partner);
                }
            }
        }

        HttpUtility.setHttpHeadersForHtml(response);
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("result", resultList);
        result.put("array_size", resultList.size());
        // totalCount is the size of the whole cached list, not of the page or filtered result.
        result.put("totalCount", partnerListSize);
        String enc = JSON.encode(result);
        response.getWriter().write(enc);

        return null;
    }

    private List<Partner> readAllPartners(HttpServletRequest request) throws Exception {
        List<Partner> partnerList;
        // The cached list is reused for the rest of the session, so partner changes reported by
        // the service appear only once the attribute is gone or the session is new.
        partnerList = (List<Partner>) request.getSession().getAttribute("partnerList");
        if (partnerList == null) { // in case there is no partnerList in session read it again
            PartnerDetail[] partnerDetailArray = partnerManagerService.readAllPartnersFromPMS();
            partnerList = new ArrayList<Partner>();
            for (int i = 0; i < partnerDetailArray.length; i++) {
                Partner partner = getPartner(partnerDetailArray, i);
                partnerList.add(partner);
            }
            request.getSession().setAttribute("partnerList", partnerList); // put it in session
        }
        return partnerList;
    }

    /**
     * Copies only PRM ID, company name and status from the PartnerDetail at index i; other fields
     * are not carried into Partner.
     */
    private Partner getPartner(PartnerDetail[] partnerDetailArray, int i) {
        PartnerDetail partnerDetail = partnerDetailArray[i]; // org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail 
        Partner partner = new Partner();
        partner.setPRMID(partnerDetail.getPRMID());
        partner.setCompanyName(partnerDetail.getCompanyName());
        partner.setPartnerStatus(partnerDetail.getPartnerStatus());
        return partner;
    }
}

/*
 * Serves two Ajax actions for one GSM number, dispatched by method name through
 * MultiActionController. getStatus asks the service for the subscription state and writes it as an
 * AjaxFormResult, turning the two status flags into fixed texts. getHistory fetches the number's
 * history rows, drops repeated consecutive activation rows and writes them as a bare JSON array.
 * When no error occurred it also records a contact-history log entry using the session's customer
 * and user. The service must be injected through the setter before either action runs.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;
import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public class GetStatusAndHistoryJSONController extends MultiActionController {


    private MpsOperationsService mpsOperationsService;

    /**
     * Fixed request and action codes passed with every history-log entry written by getHistory.
     */
    private static String MPS_HISTORY_SR_CODE = "SR-01268";
    private static String MPS_HISTORY_AT_CODE = "AT-901748";


    public ModelAndView getStatus(HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {

        AjaxFormResult ajaxFormResult = new AjaxFormResult();

        Map<String, Object> getStatusResultMap  = null;

        String gsmNo = request.getParameter("gsmNo");
        String user = request.getParameter("user");
        String channel = request.getParameter("channel");

        try
        {
            getStatusResultMap = mpsOperationsService.getStatus(gsmNo, user, channel);

            int result = (Integer) getStatusResultMap.get("RESULT");

            // A negative RESULT ends the request with the service's p_errmsg and no status fields.
            if(result< 0){
                ajaxFormResult.setSuccess(false);
                ajaxFormResult.addData("errorDesc",(String) getStatusResultMap.get("p_errmsg"));
                response.setContentType("text/html;charset=iso-8859-9");
                response.getWriter().write(JSON.encode(ajaxFormResult));

                return null;
            }

        }
        catch (Exception e) {
            log.error(e.toString(),e);
            ajaxFormResult.setSuccess(false);
            ajaxFormResult.addData("errorDesc",e.getMessage());
            response.setContentType("text/html;charset=iso-8859-9");
            response.getWriter().write(JSON.encode(ajaxFormResult));
            return null;
        }

        // These reads run outside the try block, so a missing p_subscriber_status or
        // p_state_status entry throws out of the method instead of producing an error reply.
        ajaxFormResult.setSuccess(true);
        ajaxFormResult.addData("p_nickname",(String) getStatusResultMap.get("p_nickname"));
        // Compared as text, so the value may be a number or a string; anything other than "1"
        // yields the second label.
        if(getStatusResultMap.get("p_subscriber_status").toString().equals("1"))
            ajaxFormResult.addData("p_subscriber_status","Abonelik aktif");
        else
            ajaxFormResult.addData("p_subscriber_status","Abonelik pasif");

        if(getStatusResultMap.get("p_state_status").toString().equals("1"))
            ajaxFormResult.addData("p_state_status","Mobil Sorgulanabilir");
        else
            ajaxFormResult.addData("p_state_status","Mobil Sorgulanamaz");

        ajaxFormResult.addData("p_period",(String) getStatusResultMap.get("p_period"));

        response.setContentType("text/html;charset=iso-8859-9");
        response.getWriter().write(JSON.encode(ajaxFormResult));

        return null;
    }

    public ModelAndView getHistory(HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {

        AjaxFormResult ajaxFormResult = new AjaxFormResult();

        String gsmNo = request.getParameter("gsmNo");
        String user = request.getParameter("user");
        String channel = request.getParameter("channel");

        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
        // Read from the existing session; both may be null and are used only by the log call at
        // the end.
        Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
        User userObj = (User)request.getSession().getAttribute("tea.user");

        List<HistoryInfo> historyList =  new ArrayList();

        try
        {
            List<Map> historyRows = mpsOperationsService.getHistoryList(gsmNo, user, channel);

            // True when the most recently kept row was an activation.
            boolean isAct = false;

            for (Map al : historyRows)
            {
                // Collapses runs of activation rows to their first one, e.g. Aktivasyon,
                // Aktivasyon, X, Aktivasyon keeps rows 1, 3 and 4.
                if(isAct && al.get("PROCESS").toString().equals("Aktivasyon"))
                    continue;

                HistoryInfo row = new HistoryInfo();
                // Every column is read with toString, so a null in any of them throws and the
                // whole list is replaced by the error reply.
                row.setProcess(al.get("PROCESS").toString());
                row.setProcesstype(al.get("PROCESSTYPE").toString());
                row.setProcessdate(al.get("PROCESSDATE").toString());
                row.setProcessuser(al.get("PROCESSUSER").toString());

                historyList.add(row);

                if(al.get("PROCESS").toString().equals("Aktivasyon"))
                    isAct = true;
                else
                    isAct = false;
            }
        }
        catch (Exception e)
        {
            log.error(e.toString(),e);
            jsonMap.put("errorDesc", e.getMessage());
        }

        // On error the body is an object {"errorDesc": message}; otherwise it is the plain array
        // of history rows.
        String encoded = JSON.encode(jsonMap.containsKey("errorDesc") ? jsonMap : historyList);

        String contentType = "text;charset=iso-8859-9";

        response.setContentType(contentType);
        response.getWriter().write(encoded);

        // The log is written after the response body. An exception whose message is null still
        // leaves the key present, so the error object is sent, yet this check passes and the log
        // is written.
        if (jsonMap.get("errorDesc")== null ||  jsonMap.get("errorDesc").toString().equals(""))
            mpsOperationsService.insertContactHistoryLog(userObj, customer, gsmNo, MPS_HISTORY_SR_CODE, MPS_HISTORY_AT_CODE, null, "", "");

        return null;
    }


    /**
     * Returns 0 for null or non-numeric input instead of throwing.
     */
    public Integer safeIntParse(String arg){
        try
        {
            return Integer.parseInt(arg);
        }
        catch(Exception e){
            return 0;
        }
    }

    public MpsOperationsService getMpsOperationsService() {
        return mpsOperationsService;
    }

    public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
        this.mpsOperationsService = mpsOperationsService;
    }

    protected final Logger log = Logger.getLogger("tea.serdesass");
}

// Stand-in for the UI framework's form-result bean: a success flag, data and errors, as a form
// submit reads them from its JSON answer.
package isola.model.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxFormResult {
    private boolean success;
    private Map<String, Object> data = new LinkedHashMap<String, Object>();
    private Map<String, String> errors = new LinkedHashMap<String, String>();

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public Map<String, Object> getData() { return data; }
    public void addData(String key, Object value) { data.put(key, value); }
    public Map<String, String> getErrors() { return errors; }
    public void addError(String key, String message) { errors.put(key, message); }
}

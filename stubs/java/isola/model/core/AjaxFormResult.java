// Stand-in for the UI framework's form-result bean: written as JSON {success, data:{...}}.
package isola.model.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxFormResult {
    private boolean success;
    private Map<String, Object> data = new LinkedHashMap<String, Object>();

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public Map<String, Object> getData() { return data; }
    public void addData(String key, Object value) { data.put(key, value); }
}

// Stand-in for the UI framework's form-result bean; the module only creates it.
package isola.model.core;

public class AjaxFormResult {
}

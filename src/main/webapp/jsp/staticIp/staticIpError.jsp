<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>${name}</title></head>
<body>
<h1>${name}</h1>
<p class="error">${message}</p>
</body>
</html>

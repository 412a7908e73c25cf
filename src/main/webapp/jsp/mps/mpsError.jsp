<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Ekip Mobil İşlemleri</title></head>
<body>
<h1>Ekip Mobil İşlemleri</h1>
<p class="error">${errorMessage}</p>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Sysabex Cüzdan - Banka Kartı Ekleme</title></head>
<body>
<h1>Banka Kartı Ekleme</h1>
<c:if test="${model.isErrorRaised}"><p class="error">${model.errorMessage}</p></c:if>
<c:if test="${!model.isErrorRaised}">
<form method="post" action="/mobilewallet/view/json/mobilewalletbankcardoperationsjson">
    Kartın ilk 6 hanesi <input name="cardNumberSix" maxlength="6"/>
    Banka (ICA) <input name="selectedBank"/>
    <input type="submit" value="Kartı ekle"/>
</form>
</c:if>
</body>
</html>

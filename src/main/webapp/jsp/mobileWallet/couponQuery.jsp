<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Sysabex Cüzdan - Kupon Sorgulama</title></head>
<body>
<h1>Kupon Sorgulama</h1>
<c:if test="${model.isErrorRaised}"><p class="error">${model.errorMessage}</p></c:if>
<c:if test="${!model.isErrorRaised}">
<form method="post" action="/mobilewallet/view/json/mobilewalletcouponoperationsjson">
    Başlangıç (gg/aa/yyyy) <input name="startDate"/>
    Bitiş (gg/aa/yyyy) <input name="endDate"/>
    Durum <select name="couponStatus">
        <option value="">Seçiniz</option>
        <option value="0">Tümü</option>
        <option value="1">Kullanılabilir</option>
        <option value="2">Kullanıldı</option>
        <option value="3">Süresi doldu</option>
    </select>
    <input type="submit" value="Sorgula"/>
</form>
</c:if>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="form" value="${model.freeMoveForm}"/>
<html>
<head><title>Free Move</title></head>
<body>
<h1>Free Move</h1>
<c:if test="${model.success == false}"><p class="error">success: false, ${model.message}</p></c:if>
<c:if test="${form.companyInfo != null}">
<table>
    <tr><td>Firma</td><td>${form.companyInfo.name}</td></tr>
    <tr><td>Vergi dairesi</td><td>${form.companyInfo.taxOffice}</td></tr>
    <tr><td>Vergi no</td><td>${form.companyInfo.taxNo}</td></tr>
    <tr><td>Müşteri tipi</td><td>${form.customerTypeText}</td></tr>
    <tr><td>Müşteri statüsü</td><td>${form.customerStatusText}</td></tr>
    <tr><td>Faaliyet alanı</td><td>${form.tradeAreaText}</td></tr>
    <tr><td>Sektör</td><td>${form.tradeSectorText}</td></tr>
</table>
</c:if>
<p>Abonelik durumu: ${form.status == 0 ? 'Aktif' : 'Aktif değil'}</p>
<form method="post" action="/freemove/view/json/setfreemovesubscription">
    Global ID <input name="globalID" value="${form.globalID}"/>
    Başlangıç (gg/aa/yyyy) <input name="startDate" value="${form.validFrom}"/>
    Bitiş (gg/aa/yyyy) <input name="endDate" value="${form.validTo}"/>
    <input type="submit" value="Kaydet"/>
</form>
<form method="post" action="/freemove/view/json/cancelfreemovesubscription">
    <input type="submit" value="Aboneliği iptal et"/>
</form>
</body>
</html>

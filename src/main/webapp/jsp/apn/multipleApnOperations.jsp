<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="msisdns"><c:forEach var="line" items="${sessionScope.list}" varStatus="s">${line.gsmNumber}${s.last ? '' : ';'}</c:forEach></c:set>
<html>
<head><title>Toplu APN İşlemleri</title></head>
<body>
<h1>Toplu APN İşlemleri</h1>
<c:if test="${not empty model.message}"><p class="error">${model.message}</p></c:if>
<c:if test="${not empty model.gsmCount}"><p>Aktif hat sayısı: ${model.gsmCount}</p></c:if>

<h2>Hatlar</h2>
<p><a href="/apn/view/json/getcustomerproductlistjson">Müşterinin hat listesi</a>
    | <a href="/apn/view/json/excelexportjson">Listeyi Excel'e aktar</a></p>
<table>
    <tr><th>GSM no</th><th>Müşteri</th><th>Ödeme tipi</th><th>Müşteri tipi</th><th>Durum</th></tr>
    <c:forEach var="line" items="${sessionScope.list}">
    <tr><td>${line.gsmNumber}</td><td>${line.customerName}</td><td>${line.paymentType}</td><td>${line.customerType}</td><td>${line.status}</td></tr>
    </c:forEach>
</table>
<form method="post" action="/apn/view/json/uploadfilejson" enctype="multipart/form-data">
    Dosyadan yükle (her satırda bir GSM no) <input type="file" name="file"/>
    <input type="submit" value="Yükle"/>
</form>

<h2>APN listesi</h2>
<c:if test="${model.isAuthorizedForGetAllAPNs}"><p><a href="/apn/view/json/getallapnlistjson">Tüm APN tanımları</a></p></c:if>
<form method="post" action="/apn/view/json/getapnlistbyrulecontroljson">
    Seçilen hatlar (; ile) <input name="selectedGsmString" size="60" value="${msisdns}"/>
    Ödeme tipleri <input name="selectedPaymentTypeString" value="<c:forEach var="line" items="${sessionScope.list}" varStatus="s">${line.paymentType}${s.last ? '' : ';'}</c:forEach>"/>
    Müşteri tipleri <input name="selectedCustomerTypeString" value="<c:forEach var="line" items="${sessionScope.list}" varStatus="s">${line.customerType}${s.last ? '' : ';'}</c:forEach>"/>
    Müşteri no'ları <input name="ncstString" value="<c:forEach var="line" items="${sessionScope.list}" varStatus="s">${line.ncst}${s.last ? '' : ';'}</c:forEach>"/>
    <input type="submit" value="Kurallara göre APN'ler"/>
</form>

<h2>Seçilen hatlarda APN aktive et / iptal et</h2>
<form method="post" action="/apn/view/json/multiapnactivateinvokejson">
    Hatlar (; ile) <input name="msisdnList" size="60" value="${msisdns}"/>
    APN <input name="apnId"/>
    <select name="activate"><option value="true">Aktive et</option><option value="false">İptal et</option></select>
    Ücret <select name="paymentInfo"><option>Ücretsiz</option><option>Ücretli</option></select>
    Sahibi (ncst) <input name="owner"/>
    SN kodu <input name="snCode"/>
    <c:choose>
        <c:when test="${model.isAuthorizedForSkipAPNRules}">Kuralları atla <select name="skipApnRule"><option value="0">Hayır</option><option value="1">Evet</option></select></c:when>
        <c:otherwise><input type="hidden" name="skipApnRule" value="0"/></c:otherwise>
    </c:choose>
    <input type="submit" value="Talep gir"/>
</form>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Sysabex Cüzdan</title></head>
<body>
<h1>Sysabex Cüzdan</h1>
<c:if test="${!mw.activeProduct}"><p class="error">Hat aktif değil.</p></c:if>
<c:if test="${!mw.isAllowedProduct}"><p class="error">Bu hat tipi Sysabex Cüzdan alamaz.</p></c:if>
<table>
    <tr><td>Cüzdan aktif</td><td>${mw.mwStatus ? 'Evet' : 'Hayır'}</td></tr>
    <c:if test="${not empty mw.serviceId}">
    <tr><td>Servis no</td><td>${mw.serviceId}</td></tr>
    <tr><td>Durum</td><td>${mw.statusDesc} (${mw.status})</td></tr>
    <tr><td>Ek paket</td><td>${mw.addonName} (${mw.addonType})</td></tr>
    <tr><td>Aktivasyon tarihi</td><td>${mw.activationDate}</td></tr>
    </c:if>
    <tr><td>İşlemler arası bekleme (sn)</td><td>${mw.waitInterval}</td></tr>
</table>
<c:set var="json" value="/mobilewallet/view/json/mobilewalletoperationsjson"/>

<h2>Uygunluk sorgusu</h2>
<form method="post" action="${json}">
    <input type="hidden" name="operation" value="queryMWEligibility"/>
    <input type="submit" value="Sorgula"/>
</form>

<h2>Aktivasyon</h2>
<form method="post" action="${json}">
    <input type="hidden" name="operation" value="activateMW"/>
    <input type="hidden" name="mwStatus" value="${mw.mwStatus}"/>
    Ek paket <select name="addonType">
    <c:forEach var="addon" items="${mw.addons}"><option value="${addon.code}">${addon.name}</option></c:forEach>
    </select>
    <input type="submit" value="Aktive et"/>
</form>

<h2>Servis geçmişi</h2>
<form method="post" action="${json}">
    <input type="hidden" name="operation" value="getServiceHistory"/>
    Servis no <input name="serviceId" value="${mw.serviceId}"/>
    <input type="submit" value="Göster"/>
</form>

<h2>Kayıp/çalıntı, iptal, silme</h2>
<form method="post" action="${json}">
    <select name="operation">
        <option value="lostStolenMW">Kayıp/çalıntı bildir</option>
        <option value="lostStolenFoundMW">Kart geri alındı</option>
        <option value="cancelMW">İptal et</option>
        <option value="deleteMW">Kalıcı sil</option>
    </select>
    <input type="submit" value="Uygula"/>
</form>
<p><a href="/mobilewallet/view/mobilewalletbankcardquery">Banka kartı ekle</a>,
    <a href="/mobilewallet/view/mobilewalletcouponquery">Kupon sorgula</a></p>
</body>
</html>

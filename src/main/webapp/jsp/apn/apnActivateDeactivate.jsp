<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>APN İşlemleri</title></head>
<body>
<h1>APN İşlemleri</h1>
<c:if test="${not empty errorMessage}"><p class="error">${errorMessage}</p></c:if>
<table>
    <tr><td>Müşteri</td><td>${model.selectedNcst}</td></tr>
    <tr><td>Hat (ürün)</td><td>${model.subscriberNprd}</td></tr>
    <tr><td>Kontrat</td><td>${model.contractId}</td></tr>
    <tr><td>Askıda</td><td>${model.isSuspended ? 'Evet' : 'Hayır'}</td></tr>
    <tr><td>Kapalı</td><td>${model.isDeactivated ? 'Evet' : 'Hayır'}</td></tr>
</table>
<c:if test="${model.isSuspended || model.isDeactivated}"><p class="error">Hat aktif değil.</p></c:if>

<h2>APN listeleri</h2>
<p><a href="/apn/view/json/getassignedapnlistjson?contractId=${model.contractId}">Hattaki APN'ler</a></p>
<p>Hatta olmayan APN'ler:
    <a href="/apn/view/json/getunassignedapnlistjson?isRuleBased=true">kurallara göre</a>,
    <a href="/apn/view/json/getunassignedapnlistjson?isRuleBased=false">tümü</a></p>
<c:if test="${model.isAuthorizedForGetAllAPNs}">
<p><a href="/apn/view/json/getallapnlistjson">Tüm APN tanımları</a></p>
</c:if>

<h2>1. Kural kontrolü</h2>
<form method="post" action="/apn/view/json/apnactivatedeactivatecontroljson">
    APN <input name="apnId"/>
    <select name="activate"><option value="true">Aktive et</option><option value="false">İptal et</option></select>
    <input type="submit" value="Kontrol et"/>
</form>

<h2>2. APN aktive et / iptal et (kural kontrolü boş cevap verdiyse)</h2>
<form method="post" action="/apn/view/json/apnactivatedeactivateinvokejson">
    APN <input name="apnId"/>
    <select name="activate"><option value="true">Aktive et</option><option value="false">İptal et</option></select>
    Hız (eqos) <input name="apnSpeed"/>
    Ücret <select name="paymentInfo"><option>Ücretsiz</option><option>Ücretli</option></select>
    Sahibi (ncst) <input name="owner"/>
    SN kodu <input name="snCode"/>
    <input type="submit" value="Uygula"/>
</form>
</body>
</html>

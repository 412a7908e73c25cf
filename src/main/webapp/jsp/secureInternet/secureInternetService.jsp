<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="json" value="/secureinternet/view/json"/>
<c:set var="line" value="${sessionScope.list[0]}"/>
<html>
<head><title>Güvenli İnternet</title></head>
<body>
<h1>Güvenli İnternet</h1>
<c:if test="${not empty requestScope.errorMessage}"><p class="error">${requestScope.errorMessage}</p></c:if>
<c:if test="${model.isErrorRaised}"><p class="error">${model.errorMessage}</p></c:if>
<c:if test="${model.abiMessage != 'null'}"><p>${model.abiMessage}</p></c:if>
<table>
    <tr><td>Hat</td><td>${model.searchedGSM}</td></tr>
    <tr><td>Profil</td><td>${line.profileName}</td></tr>
    <tr><td>Yetkili numara</td><td>${model.authorizedMsisdn}</td></tr>
    <tr><td>Kurumsal müşteri</td><td>${model.isCorporateCustomer}</td></tr>
</table>

<h2>Abonelikler</h2>
<form method="get" action="${json}/getsubscriptiondetails">
    Ara (numara) <input name="query"/> <input type="hidden" name="fields" value="['gsmNumber']"/>
    Başlangıç <input name="start" value="0"/> Sayfa <input name="limit" value="${model.recordCount}"/>
    <input type="submit" value="Listele"/>
</form>
<p>
    <a href="${json}/getcustomerproductlistforsecureinternetjson">Müşterinin tüm hatlarını listeye al</a> |
    <a href="${json}/excelfileexportjson">Excel'e aktar</a>
</p>
<form method="post" action="${json}/uploadtxtfilejson" enctype="multipart/form-data">
    TXT dosyası (satır başına bir numara) <input type="file" name="file"/> <input type="submit" value="Yükle"/>
</form>

<h2>Profil ata / güncelle / kaldır</h2>
<p><a href="${json}/getallinternetprofilelistjson">Profiller</a> |
   <a href="${json}/getauthorizedpersonlistjson">Yetkili kişiler</a></p>
<form method="post" action="${json}/assignmultipleprofilejson">
    <table>
        <tr><td>Numaralar (; ile)</td><td><input name="msisdnList" value="${model.searchedGSM}"/></td></tr>
        <tr><td>İşlem</td><td><select name="processType"><option value="assign">Ata</option><option value="unassign">Kaldır</option></select></td></tr>
        <tr><td>Yalnız yetkili numarayı güncelle</td><td><select name="onlyUpdateAuthorizedMsisdn"><option>false</option><option>true</option></select></td></tr>
        <tr><td>Profil (katalog teklif no, ; ile)</td><td><input name="profileId" value="${line.profileID == 0 ? '' : line.profileID}"/></td></tr>
        <tr><td>Yetkili numara</td><td><input name="authorizedMsisdn" value="${model.authorizedMsisdn}"/></td></tr>
        <tr><td>Abonelik teklif no (; ile)</td><td><input name="subscriptionOfferIDList" value="${line.catalogOfferId}"/></td></tr>
        <tr><td>Katalog servis varyant no (; ile)</td><td><input name="catalogServiceVariantIDList" value="${line.catalogServiceVariantID}"/></td></tr>
        <tr><td>Abonelik servis varyant no (; ile)</td><td><input name="subscriptionServiceVariantIDList" value="${line.subscriptionServiceVariantID}"/></td></tr>
    </table>
    <input type="submit" value="Gönder"/>
</form>

<h2>Profil geçmişi</h2>
<form method="get" action="${json}/getprofileassignmenthistory/getHistoryChangesBetweenDates">
    Numara <input name="gsmNo" value="${model.searchedGSM}"/>
    Başlangıç (gg/aa/yyyy) <input name="startDate"/> Bitiş (gg/aa/yyyy) <input name="endDate"/>
    <input type="submit" value="Tarihler arası"/>
</form>
<form method="get" action="${json}/getprofileassignmenthistory/getLastTenHistoryDetails">
    Numara <input name="gsmNo" value="${model.searchedGSM}"/> <input type="submit" value="Son on kayıt"/>
</form>
</body>
</html>

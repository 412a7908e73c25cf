<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="json" value="/mps/view/json"/>
<c:set var="common"><input type="hidden" name="laCode" value="${largeAccountNo}"/><input type="hidden" name="user" value="${userName}"/><input type="hidden" name="channel" value="${channel}"/></c:set>
<html>
<head><title>Ekip Mobil İşlemleri</title></head>
<body>
<h1>Ekip Mobil İşlemleri: ${title}</h1>
<table>
    <tr><td>Müşteri no / kurumsal</td><td>${ncst} / ${isCompanyCustomer}</td></tr>
    <tr><td>Seçili hat</td><td>${selectedGsm}</td></tr>
    <tr><td>Kullanıcı / kanal</td><td>${userName} / ${channel} (görme yetkisi: ${ekipMobilAuthToView})</td></tr>
    <tr><td>Büyük müşteri kodu</td><td>${largeAccountNo}</td></tr>
    <tr><td>Firma no</td><td>${compId}</td></tr>
    <tr><td>Abonelik durumu</td><td>${cstatCompDesc} (${cstatComp})</td></tr>
    <tr><td>Aktivasyon tipi</td><td>${companyActType} (${actType})</td></tr>
    <tr><td>TBO</td><td>${TBOCode} / ${TBOName}</td></tr>
    <tr><td>Sanal MSISDN</td><td>${tvMsisdn}</td></tr>
    <tr><td>Şifre değişim tarihi</td><td>${passChangeDate}</td></tr>
    <tr><td>Bloke</td><td>${blkStatus}</td></tr>
    <tr><td>Takipteki hat sayısı</td><td>${hasActiveLines}</td></tr>
</table>

<h2>Firma</h2>
<form method="post" action="${json}/activatecompanyjson">
    ${common}
    <input type="hidden" name="ncst" value="${ncst}"/>
    <input type="hidden" name="compId" value="${compId}"/>
    Aktivasyon tipi <select name="cactType"><c:forEach var="o" items="${activationTypeList}">
        <option value="${o.id}" ${o.id == actType ? 'selected' : ''}>${o.description}</option></c:forEach></select><br/>
    Kullanıcı sayısı <input name="userCnt" value="${userCount}"/>
    Proje maliyet durumu <input name="cprjCostStat" value="${cprjCostStat}"/>
    Proje maliyet nedeni <input name="prjCostReason" value="${tprjCostReason}"/>
    TBO <input name="tboCode" value="${TBOCode}"/><br/>
    Yönetici kodu <input name="adminCode" value="${adminCode}"/>
    adı <input name="adminFName" value="${adminFName}"/>
    soyadı <input name="adminLName" value="${adminLName}"/>
    e-posta <input name="adminEmail" value="${adminEmail}"/>
    tel <input name="adminTel" value="${adminTel}"/>
    GSM <input name="adminGsm" value="${adminGsm}"/>
    faks <input name="adminFax" value="${adminFax}"/><br/>
    İrtibat 1 adı <input name="contact1FName" value="${contact1FName}"/>
    soyadı <input name="contact1LName" value="${contact1LName}"/>
    İrtibat 2 adı <input name="contact2FName" value="${contact2FName}"/>
    soyadı <input name="contact2LName" value="${contact2LName}"/><br/>
    İrtibat e-posta <input name="contactEmail" value="${contactEmail}"/>
    tel (alan kodu ile) <input name="contactTel" value="${contactPhone}"/>
    GSM <input name="contactGsm" value="${contactGsm}"/>
    faks <input name="contactFax" value="${contactFax}"/><br/>
    Fatura adresi <input name="faturaAdresi1" value="${tadrLine1}"/>
    <input name="faturaAdresi2" value="${tadrLine2}"/>
    <input name="faturaAdresi3" value="${tadrLine3}"/><br/>
    <input type="submit" value="Kaydet ve aktive et"/>
    <input type="submit" formaction="${json}/updatecompanyjson" value="Güncelle"/>
</form>
<form method="post" action="${json}/changepasswordjson">
    ${common}<input type="hidden" name="compId" value="${compId}"/><input type="hidden" name="adminGsm" value="${adminGsm}"/>
    <input type="submit" value="Yönetici şifresini gönder"/>
</form>
<form method="post" action="${json}/removeblockedjson">
    ${common}<input type="submit" value="Blokeyi kaldır"/>
</form>
<form method="post" action="${json}/deactivatecompanyjson">
    ${common}<input type="hidden" name="compId" value="${compId}"/><input type="hidden" name="tvMsisdn" value="${tvMsisdn}"/>
    <input type="submit" value="Firma aboneliğini iptal et"/>
</form>

<h2>Hatlar</h2>
<form method="get" action="${json}/productlistjson/loadGsmList">
    Takip tipi <select name="takip_tipi"><option value="1">Ekip Mobil</option><option value="2">Kargo Takip</option></select>
    başlangıç <input name="start" value="0"/> adet <input name="limit" value="20"/>
    sıra <select name="sort"><option>gsmNo</option><option>productServiceType</option></select>
    <select name="dir"><option>ASC</option><option>DESC</option></select>
    <input type="submit" value="Takip edilmeyen hatlar"/>
</form>
<form method="get" action="${json}/productlistjson/loadAllMpsProducts">
    <input type="hidden" name="compId" value="${compId}"/>
    Takip tipi <select name="takip_tipi"><option value="1">Ekip Mobil</option><option value="2">Kargo Takip</option></select>
    başlangıç <input name="start" value="0"/> adet <input name="limit" value="20"/>
    <input type="submit" value="Takipteki hatlar"/>
</form>
<a href="${json}/productlistjson/getInactiveMpsProducts?compId=${compId}">Pasif hatlar</a>
<form method="post" action="${json}/readproductsfromexceljson" enctype="multipart/form-data">
    Excel (msisdn, kısa numara) <input type="file" name="file"/> <input type="submit" value="Oku"/>
</form>
<form method="post" action="${json}/activatemsisdnjson">
    ${common}
    Takip tipi <select name="takip_tipi"><option value="1">Ekip Mobil</option><option value="2">Kargo Takip</option></select><br/>
    <textarea name="parameters" rows="3" cols="60"></textarea>
    <input type="submit" value="Hatları takibe al"/>
</form>
<form method="post" action="${json}/updatemsisdnactivationjson">
    ${common}
    <textarea name="parameters" rows="3" cols="60">[["${selectedGsm}","Ekip Mobil"]]</textarea>
    <input type="submit" value="Hat aktivasyonlarını güncelle"/>
</form>
<form method="post" action="${json}/deactivatemsisdnjson">
    ${common}
    <textarea name="parameters" rows="3" cols="60">[["${selectedGsm}"]]</textarea>
    <input type="submit" value="Hatları takipten çıkar"/>
</form>
<form method="get" action="${json}/getstatusandhistoryjson/getStatus">
    <input type="hidden" name="user" value="${userName}"/><input type="hidden" name="channel" value="${channel}"/>
    GSM <input name="gsmNo" value="${selectedGsm}"/>
    <input type="submit" value="Durum"/>
    <input type="submit" formaction="${json}/getstatusandhistoryjson/getHistory" value="Tarihçe"/>
</form>
</body>
</html>

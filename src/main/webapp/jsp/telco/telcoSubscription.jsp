<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Telco Market</title></head>
<body>
<h1>Telco Market</h1>
<table>
    <tr><td>Müşteri no</td><td>${model.selectedNcst}</td></tr>
    <tr><td>Kontrat no</td><td>${model.contractId}</td></tr>
</table>

<h2>Sanal MSISDN'ler</h2>
<p><a href="/telco/view/json/gettelcovirtualmsisdnlistjson">Sanal MSISDN listesi</a>
 | <a href="/telco/view/json/getreservednumberslistjson?serviceType=3">Ayrılmış numaralar</a></p>
<form method="post" action="/telco/view/json/getpartnerlistjson">
    Başlangıç <input name="start" value="0"/> Adet <input name="limit" value="20"/> Arama <input name="query"/>
    <input type="submit" value="İş ortakları"/>
</form>

<h2>Aktivasyon</h2>
<form method="post" action="/telco/view/json/telcosubscriptioninvokejson">
    Ödeme tipi <select name="paymentType"><option value="1">Faturalı</option><option value="2">Faturasız</option></select>
    Servis tipi <input name="serviceType" value="3"/>
    Ayrılmış numara <input name="reservedNumber"/>
    İş ortağı (PRM ID) <input name="partnerId"/>
    <input type="submit" value="Aktive et"/>
</form>
<h2>Deaktivasyon</h2>
<form method="post" action="/telco/view/json/telcosubscriptiondeactivatejson">
    Sanal MSISDN <input name="virtualMsisdn"/> <input type="submit" value="Deaktive et"/>
</form>

<h2>Taahhütler</h2>
<p><a href="/telco/view/json/getcommitmentlistjson">Taahhüt tipleri</a></p>
<form method="post" action="/telco/view/json/getcommitmentlistofvirtualmsisdnjson">
    Sanal MSISDN <input name="virtualMsisdn"/> <input type="submit" value="Taahhütleri"/>
</form>
<form method="post" action="/telco/view/json/commitmentaddjson">
    Sanal MSISDN <input name="virtualMsisdn"/> Taahhüt <input name="newCommitment"/>
    Başlangıç <input type="date" name="commitmentValidFrom"/> <input type="submit" value="Taahhüt ekle"/>
</form>
<form method="post" action="/telco/view/json/commitmentdeletejson">
    Sanal MSISDN <input name="virtualMsisdn"/> Taahhüt <input name="commitment"/>
    Cezai şart <select name="applyPenaltyFlag"><option value="N">Hayır</option><option value="Y">Evet</option></select>
    <input type="submit" value="Taahhüt sil"/>
</form>

<h2>Paketler</h2>
<form method="post" action="/telco/view/json/managecustomerpackagejson">
    İşlem <select name="action">
        <option value="P">Paket listesi</option><option value="L">Sanal MSISDN paketleri</option>
        <option value="A">Paket ekle</option><option value="U">Paket sil</option>
    </select>
    Sanal MSISDN <input name="virtualMsisdn"/> Paket <input name="packageId"/>
    Başlangıç <input type="date" name="packageValidFrom"/> <input type="submit" value="Gönder"/>
</form>

<h2>Şifre gönderim bilgileri</h2>
<form method="post" action="/telco/view/json/telcopasswordaddressreadjson">
    Ürün no <input name="selectedProductIdOnGrid"/> <input type="submit" value="Oku"/>
</form>
<form method="post" action="/telco/view/json/telcopasswordaddresssavejson">
    Ürün no <input name="selectedProductIdOnGrid"/>
    GSM <input name="passwordGsm"/> GSM adres no <input name="phoneAddressInfoId" value="0"/>
    E-posta <input name="passwordMailAddress"/> E-posta adres no <input name="emailAddressInfoId" value="0"/>
    <input type="submit" value="Kaydet"/>
</form>
</body>
</html>

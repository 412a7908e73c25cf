<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Kurumsal Statik IP</title></head>
<body>
<h1>Kurumsal Statik IP</h1>
<p>Hat: ${msisdn}</p>
<p><a href="/staticip/view/json/productlistjson">Müşterinin hatları</a> |
   <a href="/staticip/view/json/ipblockjson">Rezerve IP blokları</a></p>
<form method="post" action="/staticip/view/json/uploadfilesipjson" enctype="multipart/form-data">
    MSISDN dosyası (txt, satır başına bir numara) <input type="file" name="file"/>
    <input type="submit" value="Yükle"/>
</form>
<form method="post" action="/staticip/view/json/iplistjson">
    Atanabilecek IP'ler: ara <input name="query"/> başlangıç <input name="start" value="0"/>
    sayfa <input name="limit" value="15"/> <input type="submit" value="Listele"/>
</form>
<form method="post" action="/staticip/view/json/customerlistjson">
    Hatlar (JSON) <input name="msisdnList" value="[&quot;${msisdn}&quot;]"/>
    Seçim <input name="chkbox" value="1"/> Açıklamalar (JSON, seçim 3) <input name="description"/>
    <input type="submit" value="Durum sorgula"/>
</form>
<form method="post" action="/staticip/view/json/submitcustomerlistjson">
    Atanacak hatlar (JSON: [[msisdn, "", ip veya ""], ...]) <input name="selectedRecords" size="60"
        value="[[&quot;${msisdn}&quot;,&quot;&quot;,&quot;&quot;]]"/>
    <input type="submit" value="Statik IP ata"/>
</form>
<form method="post" action="/staticip/view/json/deactivecustomerlistjson">
    Deaktive edilecek hatlar (JSON: [[msisdn, katalog teklif no], ...]) <input name="selectedRecords" size="60"/>
    Deaktivasyon seçimi <input name="deactivasyonVar"/>
    <input type="submit" value="Deaktive et"/>
</form>
<form method="post" action="/staticip/view/json/setsession">
    Excel'e aktar: <select name="exportName"><option>assignIpList</option><option>customerList</option></select>
    Kayıtlar (JSON, customerList) <input name="exportRecords"/>
    <input type="submit" value="Hazırla"/>
</form>
<p>İndir: <a href="/staticip/view/json/excelexportsipjson?exportName=assignIpList">atanabilecek IP listesi</a> |
   <a href="/staticip/view/json/excelexportsipjson?exportName=customerList">müşteri listesi</a></p>
</body>
</html>

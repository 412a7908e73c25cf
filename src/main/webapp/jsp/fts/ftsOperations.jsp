<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>FILO Takip</title></head>
<body>
<h1>FILO Takip</h1>
<table>
    <tr><td>Müşteri no</td><td>${model.selectedNcst}</td></tr>
    <tr><td>Kontrat no</td><td>${model.contractId}</td></tr>
    <tr><td>Kurumsal müşteri</td><td>${model.isCompanyCustomer ? 'Evet' : 'Hayır'}</td></tr>
    <tr><td>Seçili hat aktif</td><td>${model.isProductActive ? 'Evet' : 'Hayır'}</td></tr>
</table>
<h2>Servisi olmayan hatlar</h2>
<form method="get" action="/fts/view/json/ftsproductlistjson">
    GSM no <input name="gsmNo"/> Hat tipi (0 = hepsi) <input name="productType" value="0"/>
    Başlangıç <input name="start" value="0"/> Adet (0 = hepsi) <input name="limit" value="20"/>
    Sırala <select name="sort"><option value="gsmNo">GSM no</option><option value="productType">Hat tipi</option></select>
    <select name="dir"><option>ASC</option><option>DESC</option></select>
    <input type="submit" value="Listele"/>
</form>
<h2>Servisi olan hatlar</h2>
<form method="get" action="/fts/view/json/ftssubscriberlistjson">
    GSM no <input name="gsmNo"/> Hat tipi (0 = hepsi) <input name="productType" value="0"/>
    Başlangıç <input name="start" value="0"/> Adet (0 = hepsi) <input name="limit" value="20"/>
    Sırala <select name="sort"><option value="gsmNo">GSM no</option><option value="productType">Hat tipi</option>
        <option value="messagingGsm1">Mesaj GSM 1</option></select>
    <select name="dir"><option>ASC</option><option>DESC</option></select>
    <input type="submit" value="Listele"/>
</form>
<p>Hatlar: [["GSM no", "mesaj GSM 1", "mesaj GSM 2", "mesaj GSM 3"], ...]</p>
<form method="post" action="/fts/view/json/ftsactivatejson">
    <input name="parameters" size="80" placeholder='[["GSM no", "", "", ""]]'/>
    <input type="submit" value="Aktive et"/>
</form>
<form method="post" action="/fts/view/json/ftsupdatesubscriptionjson">
    <input name="parameters" size="80" placeholder='[["GSM no", "", "", ""]]'/>
    <input type="submit" value="Mesaj numaralarını güncelle"/>
</form>
<form method="post" action="/fts/view/json/ftsdeactivatejson">
    <input name="parameters" size="80" placeholder='[["GSM no"]]'/>
    <input type="submit" value="Deaktive et"/>
</form>
</body>
</html>

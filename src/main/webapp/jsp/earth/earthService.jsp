<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Depremde Bana Ulaş</title></head>
<body>
<h1>Depremde Bana Ulaş Servisi</h1>
<p>Müşteri: ${model.selectedNcst} Hat: ${model.selectedGsm}</p>
<c:if test="${model.thereIsError}"><pre class="error"><c:out value="${model.errorMessage}"/></pre></c:if>
<c:if test="${not model.thereIsError}">
<p>Abonelik durumu: ${model.isSubscribed ? 'Abone' : 'Abone değil'}</p>
<form method="post" action="/earth/view/json/subscribeearthservicejson">
    <input type="submit" value="Abone ol"/>
</form>
<form method="post" action="/earth/view/json/unsubscribeearthservicejson">
    <input type="submit" value="Aboneliği iptal et"/>
</form>
<p><a href="/earth/view/json/getreceiverlistjson">Bilgilendirilecek numaralar</a></p>
<form method="post" action="/earth/view/json/updatereceiverlistjson">
    Numara <input name="receiver" maxlength="10"/>
    <select name="action">
        <option value="insert">Ekle</option>
        <option value="remove">Çıkar</option>
    </select>
    <input type="submit" value="Kaydet"/>
</form>
</c:if>
</body>
</html>

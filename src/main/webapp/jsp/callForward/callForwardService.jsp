<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Numara Yönlendirme</title></head>
<body>
<h1>Numara Yönlendirme</h1>
<p><a href="/callforward/view/json/getforwardlistjson">Yönlendirme listesi</a></p>
<p>Yönlendirme tipleri: 0 Koşulsuz, 1 Meşgulken, 2 Cevap vermediğinde, 3 Ulaşılamadığında</p>
<form method="get" action="/callforward/view/json/checkmsisdnforactivejson">
    <input type="hidden" name="field" value="msisdn"/>
    Yönlendirilecek numara <input name="msisdn"/>
    <input type="submit" value="Numarayı kontrol et"/>
</form>
<form method="post" action="/callforward/view/json/callforwardoperationsjson">
    <input type="hidden" name="operation" value="addCallForward"/>
    Yönlendirmeler (tip:numara;tip:numara) <input name="msisdnList" size="40"/>
    <input type="submit" value="Yönlendir"/>
</form>
<form method="post" action="/callforward/view/json/callforwardoperationsjson">
    <input type="hidden" name="operation" value="cancelCallForwarding"/>
    İptal edilecek yönlendirme tipi <input name="forwardType" size="2"/>
    <input type="submit" value="Yönlendirmeyi iptal et"/>
</form>
</body>
</html>

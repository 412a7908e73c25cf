/*
 * Serves JSON for address screens. The lookup handlers turn an id request parameter into a list of
 * cities, districts, quarters, villages or roads, read from the address reference service. The two
 * handlers that change an address, convertToOldAddress and updateAddressOfVM, build a
 * StreetAddress from request parameters and pass it to the address operations or GSM service.
 * Every handler ends in writeAsJSON, which writes the encoded map straight to the response and
 * returns null. The session attributes "selectedCustomer", "selectedProduct" and "tea.user" must
 * be set before the address-changing handlers run. updateAddressOfVM chains setCompanyAddress,
 * setParamsForVM, setCustomerAuthorizedPersonDetail and getAuthorizedPersonDetail to gather
 * company, address and contact data before the update call.
 */
package com.sysabex.serman.serdesass.address.view.json;

import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Contact;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.GetCorporateContactInformationAndPostalAddressResult;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Role;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.RoleDetail;
import com.sysabex.cusman.cusinfman.authorizedperson.service.ejb.AuthorizedPersonServiceRemote;
import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.AddressReference;
import com.sysabex.toska.ejb.core.GsmCC;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.AddressUtility;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.AddressUnit;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.JDBCReturnType;
import com.sysabex.toska.model.core.VirtualMsisdn;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

/**
 * Public methods with the (request, response) signature are the request handlers that
 * MultiActionController can map requests to; each one either writes JSON itself or lets an
 * exception propagate.
 */
public class AddressOperationsController extends MultiActionController {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(AddressOperationsController.class);
	/**
	 * Country code stamped on every address that setCompanyAddress builds.
	 */
	private static final int TURKIYE_COUNTRY_CODE = 1;
	/**
	 * These three constants are used only in getAuthorizedPersonDetail: the first two as the
	 * relation type and role type sent to the service, the last as the role detail type a contact
	 * must carry to be picked.
	 */
	private static final long YETKILI_KISI_1L = 1;
	private static final long IRTIBAT_YETKILISI_8L = 8;
	private static final long TELCO_HATTI_YETKILISI_9L = 9;
	/**
	 * Source of the city, district, quarter, village and road lists; it is set through its setter,
	 * as are the three fields below.
	 */
	private AddressReference addressReference;
	private AddressOperations addressOperations;
	private GsmCC gsmCC;
	private AuthorizedPersonServiceRemote authorizedPersonService;

	/**
	 * Used only to record a contact history entry after a successful convertToOldAddress.
	 */
	@Autowired
	private TelcoSubscriptionService telcoSubscriptionService;

	public void setAuthorizedPersonService(
			AuthorizedPersonServiceRemote authorizedPersonService) {
		this.authorizedPersonService = authorizedPersonService;
	}

	public void setGsmCC(GsmCC gsmCC) {
		this.gsmCC = gsmCC;
	}

	public void setAddressOperations(AddressOperations addressOperations) {
		this.addressOperations = addressOperations;
	}

	public void setAddressReference(AddressReference adressReference) {
		this.addressReference = adressReference;
	}

	public ModelAndView getCityList(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Any failure inside the try, such as a service error, is logged and leaves the map empty,
		// so the client receives an empty JSON object rather than an error status; the other
		// lookup handlers follow the same pattern.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			List<AddressUnit> cityList = addressReference.getCities();
			result.put("result", cityList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getDistrictsOfCityList(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// A missing or non-numeric cityId makes parseInt throw; the catch below turns that
			// into an empty JSON object as well.
			Integer cityId = Integer.parseInt(request.getParameter("cityId"));
			List<AddressUnit> countyList = addressReference
					.getDistrictsOfCity(cityId);
			result.put("result", countyList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getQuartersOfDistrict(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer districtId = Integer.parseInt(request
					.getParameter("districtId"));
			List<AddressUnit> quarterList = addressReference
					.getQuartersOfDistrict(districtId);
			result.put("result", quarterList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getVillagesOfDistrict(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer districtId = Integer.parseInt(request
					.getParameter("districtId"));
			List<AddressUnit> villageList = addressReference
					.getVillagesOfDistrict(districtId);
			result.put("result", villageList);
		} catch (Exception e) {
			logger.error(e);
		}
		return writeAsJSON(result, response);
	}

	public ModelAndView getAvenueList(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Case-insensitive choice of lookup: "quarter" reads quarterId, "village" reads villageId,
		// and any other value goes to the district variant, which reads districtId; the
		// criteriaType parameter must be present.
		String criteriaType = request.getParameter("criteriaType");
		if (criteriaType.equalsIgnoreCase("quarter"))
			return getAvenueListOfQuarter(request, response);
		else if (criteriaType.equalsIgnoreCase("village"))
			return getAvenueListFromVillageId(request, response);
		else
			return getAvenueListFromDistrict(request, response);
	}

	public ModelAndView getStreetList(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Same dispatch as getAvenueList, but to the street variants.
		String criteriaType = request.getParameter("criteriaType");
		if (criteriaType.equalsIgnoreCase("quarter"))
			return getStreetListOfQuarter(request, response);
		else if (criteriaType.equalsIgnoreCase("village"))
			return getStreetListFromVillageId(request, response);
		else
			return getStreetListFromDistrict(request, response);
	}

	/**
	 * Reads quarterId and returns that quarter's avenues, with the same empty-object result on
	 * failure as getCityList.
	 */
	public ModelAndView getAvenueListOfQuarter(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer quarterId = Integer.parseInt(request
					.getParameter("quarterId"));
			// road type 1: avenue
			List<AddressUnit> avenueList = addressReference
					.getRoadsOfQuarter(quarterId, 1);
			result.put("result", avenueList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getStreetListOfQuarter(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer quarterId = Integer.parseInt(request
					.getParameter("quarterId"));
			// road type 2: street
			List<AddressUnit> streetList = addressReference
					.getRoadsOfQuarter(quarterId, 2);
			result.put("result", streetList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getAvenueListFromVillageId(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer villageId = Integer.parseInt(request
					.getParameter("villageId"));
			// Road type 1 here matches the avenue code used in getAvenueListOfQuarter; the
			// district variant below uses it too.
			List<AddressUnit> avenueList = addressReference
					.getRoadsOfVillage(villageId, 1);
			result.put("result", avenueList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getAvenueListFromDistrict(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer districtId = Integer.parseInt(request
					.getParameter("districtId"));

			List<AddressUnit> avenueList = addressReference
					.getRoadsOfDistrict(districtId, 1);
			result.put("result", avenueList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getStreetListFromVillageId(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer villageId = Integer.parseInt(request
					.getParameter("villageId"));
			// Road type 2 selects streets, as in getStreetListOfQuarter; the district variant
			// below uses it too.
			List<AddressUnit> streetList = addressReference.getRoadsOfVillage(
					villageId, 2);
			result.put("result", streetList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	public ModelAndView getStreetListFromDistrict(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Integer districtId = Integer.parseInt(request
					.getParameter("districtId"));

			List<AddressUnit> streetList = addressReference.getRoadsOfDistrict(
					districtId, 2);
			result.put("result", streetList);
		} catch (Exception e) {
			logger.error(e);
		}

		return writeAsJSON(result, response);
	}

	/**
	 * Builds a StreetAddress from the form, asks addressOperations to complete it into the
	 * three-line format with a zip code, and answers with success plus either the four fields or a
	 * one-element message array.
	 */
	public ModelAndView convertToOldAddress(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> resultMap = new HashMap<String, Object>();
		String il = request.getParameter("il");
		String ilce = request.getParameter("ilce");
		String belde = request.getParameter("belde");
		String semt = request.getParameter("semt");
		String koy = request.getParameter("koy");
		String mahalle = request.getParameter("mahalle");
		String sokak = request.getParameter("sokak");
		String sokakDiger = request.getParameter("sokakDiger");
		String cadde = request.getParameter("cadde");
		String caddeDiger = request.getParameter("caddeDiger");
		String site = request.getParameter("site");
		String blok = request.getParameter("blok");
		String binaNo = request.getParameter("binaNo");
		String daireNo = request.getParameter("daireNo");
		String unvan = request.getParameter("unvan");
		String mevki = request.getParameter("mevki");
		StreetAddress address = new StreetAddress();
		// The city is the only field set without a check, so "il" must be numeric; a parse failure
		// here escapes the handler instead of producing JSON.
		address.setCityCode(Integer.parseInt(il));
		// The user, product and customer are read up front but used only for the contact history
		// entry written on success.
		User user = (User) request.getSession().getAttribute("tea.user");
		Product product = (Product) request.getSession().getAttribute(
				"selectedProduct");
		Customer customer = (Customer) request.getSession().getAttribute(
				"selectedCustomer");

		// Numeric fields are set only when present, non-empty and not zero, so "0" means
		// unselected: ilce "0" leaves the district code unset and ilce "12" sets it to 12. Any
		// present non-numeric value throws NumberFormatException.
		if (ilce != null && !ilce.equals("") && Integer.parseInt(ilce) != 0)
			address.setDistrictCode(new Integer(ilce));
		if (belde != null && !belde.equals("") && Integer.parseInt(belde) != 0)
			address.setRegionCode(new Integer(belde));
		// Text fields are set when non-null and non-empty; no length check is made here.
		if (semt != null && !semt.equals(""))
			address.setNeighbourhoodName(semt);
		if (koy != null && !koy.equals("") && Integer.parseInt(koy) != 0)
			address.setVillageCode(new Integer(koy));
		if (mahalle != null && !mahalle.equals("")
				&& Integer.parseInt(mahalle) != 0)
			address.setQuarterCode(new Integer(mahalle));
		if (sokak != null && !sokak.equals("") && Integer.parseInt(sokak) != 0)
			address.setStreetCode(new Integer(sokak));
		if (sokakDiger != null && !sokakDiger.equals(""))
			address.setStreetName(sokakDiger);
		if (cadde != null && !cadde.equals("") && Integer.parseInt(cadde) != 0)
			address.setAvenueCode(new Integer(cadde));
		if (caddeDiger != null && !caddeDiger.equals(""))
			address.setAvenueName(caddeDiger);
		if (site != null && !site.equals(""))
			address.setSiteName(site);
		if (blok != null && !blok.equals(""))
			address.setBlockName(blok);
		if (binaNo != null && !binaNo.equals(""))
			address.setBuildingNumber(binaNo);
		if (daireNo != null && !daireNo.equals(""))
			address.setApartmentNumber(daireNo);
		if (unvan != null && !unvan.equals(""))
			address.setOrganization(unvan);
		if (mevki != null && !mevki.equals(""))
			address.setLocation(mevki);

		JDBCReturnType returnType = addressOperations
				.completeStreetAddress(address);
		// A null return object means the service could not assemble the address; the client gets
		// success false with a fixed message as the only result entry.
		if (returnType.getReturnObject() == null) {
			String[] result = new String[1];
			result[0] = "Girmiş olduğunuz değerler birleştirilemiyor. Lütfen zorunlu olmayan alanları kısaltarak tekrar deneyiniz.";
			resultMap.put("success", false);
			resultMap.put("result", result);
			return writeAsJSON(resultMap, response);
		}

		StreetAddress oldFormatAddress = (StreetAddress) returnType
				.getReturnObject();
		// An address without a zip code is also a failure, but here the service's own error
		// message is passed through.
		if (oldFormatAddress.getZipCode() == null) {
			String[] result = new String[1];
			result[0] = returnType.getErrorMessage();
			resultMap.put("success", false);
			resultMap.put("result", result);
			return writeAsJSON(resultMap, response);
		}

		String[] addFields = new String[4];
		addFields[0] = oldFormatAddress.getAddress1();
		if (oldFormatAddress.getAddress2() != null)
			addFields[1] = oldFormatAddress.getAddress2();
		else
			addFields[1] = "";
		if (oldFormatAddress.getAddress3() != null)
			addFields[2] = oldFormatAddress.getAddress3();
		else
			addFields[2] = "";
		
		if (oldFormatAddress.getZipCode() != null)
			addFields[3] = oldFormatAddress.getZipCode();
		else
			addFields[3] = "";
		
		resultMap.put("success", true);
		resultMap.put("result", addFields);
		// The history entry is written only on this success path and before the response;
		// user.getCallerType() must hold an integer string, and if this call throws no JSON is
		// written.
		telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()),
				"Değişiklik - Telco Market Adres Güncelleme", TelcoConstants.SR_CODE_ADDRESS_UPDATE, TelcoConstants.ACTIVITY_CODE_ADDRESS_UPDATE);
		return writeAsJSON(resultMap, response);
	}

	// Updates the address of the given virtual MSISDN of the selected company
	public ModelAndView updateAddressOfVM(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		String virtualMsisdn = request.getParameter("virtualMsisdn");
		// response result message for UI
		// it will be "OK" if address change operation is successful
		String message = "OK";

		// The selected customer's id is used to read the full customer info again; that result is
		// cast to CompanyCustomer, so the selected customer must be a company customer.
		Customer customer = getCustomer(request);
		String sirketNCST = String.valueOf(customer.getId());
		String usr = UserUtility.getUser(request).getUid();

		Customer sirketPerson = new Customer();
		sirketPerson.setId(Integer.parseInt(sirketNCST));
		sirketPerson = SearchUtility.readCustomerInfo(sirketPerson, request);
		CompanyInfo companyInfo = ((CompanyCustomer) sirketPerson)
				.getCompanyInfo();

		StreetAddress streetAddress = setCompanyAddress(request);

		InputParamsToGroupMessageCellOperations input = setParamsForVM(request, companyInfo, streetAddress, virtualMsisdn);

		// The message returned by the service replaces the initial "OK".
		message = gsmCC.updateAddressOfVM(usr, sirketNCST, input,
				streetAddress);

		// "success" is added, as the string "true", only when the service answers exactly "OK"; in
		// every case the message itself is sent.
		if(message.equals("OK")){
			jsonMap.put("success", "true");
		}
		jsonMap.put("message", message);
		return writeAsJSON(jsonMap, response);
	}

	/**
	 * Turns a request parameter into an Integer, mapping an empty string to 0: "" gives 0 and "07"
	 * gives 7. The parameter must be present, and non-numeric text throws.
	 */
	private Integer setIntegerAddressValues(HttpServletRequest request,
			String parameterName) {

		String value = request.getParameter(parameterName);
		return value.equalsIgnoreCase("") ? 0 : Integer.parseInt(value);
	}

	/**
	 * Copies the company address form fields one to one into a new StreetAddress without
	 * validation; numeric codes go through setIntegerAddressValues, so empty codes become 0.
	 */
	private StreetAddress setCompanyAddress(HttpServletRequest request) {
		StreetAddress address = new StreetAddress();
		address.setAddress1(request.getParameter("address1"));
		address.setAddress2(request.getParameter("address2"));
		address.setAddress3(request.getParameter("address3"));
		address.setCityCode(setIntegerAddressValues(request, "cityCode"));
		address.setDistrictCode(setIntegerAddressValues(request, "districtCode"));
		address.setNeighbourhoodName(request.getParameter("neighbourhoodName"));
		address.setVillageCode(setIntegerAddressValues(request, "villageCode"));
		address.setQuarterCode(setIntegerAddressValues(request, "quarterCode"));
		address.setStreetCode(setIntegerAddressValues(request, "streetCode"));
		address.setStreetName(request.getParameter("streetName"));
		address.setAvenueCode(setIntegerAddressValues(request, "avenueCode"));
		address.setAvenueName(request.getParameter("avenueName"));
		address.setSiteName(request.getParameter("siteName"));
		address.setBlockName(request.getParameter("blockName"));
		address.setBuildingNumber(request.getParameter("buildingNumber"));
		address.setApartmentNumber(request.getParameter("apartmentNumber"));
		address.setLocation(request.getParameter("location"));
		String organization = request.getParameter("organization");
		// The organization is the one text field that is normalized: null becomes "" and anything
		// past 25 characters is cut, so a 30-character name keeps its first 25.
		if (organization == null)
			organization = "";
		if (organization.length() > 25)
			organization = organization.substring(0, 25);
		address.setOrganization(organization);
		address.setZipCode(request.getParameter("zipCode"));
		address.setCountryCode(TURKIYE_COUNTRY_CODE);

		return address;
	}

	/**
	 * Assembles the service input for updateAddressOfVM; when companyInfo is null, only the
	 * virtual MSISDN is filled, every other field stays null, and the city id is 0.
	 */
	private InputParamsToGroupMessageCellOperations setParamsForVM(
			HttpServletRequest request, CompanyInfo companyInfo,
			StreetAddress streetAddress, String virtualMsisdnParam) throws Exception {
		InputParamsToGroupMessageCellOperations input = new InputParamsToGroupMessageCellOperations();
		String companyAuthoritativeLastName = null;
		String taxOffice = null;
		String taxNo = null;
		String cityName = null;
		String address1 = null;
		String address2 = null;
		String address3 = null;
		String zipCode = null;
		int cityCode = 0;
		String companyAuthoritativeFirstName = null;
		String telephone = null;
		String tnArea = null;

		if (companyInfo != null) {
			// A blank or null company name, tax office or tax number is replaced with a fixed
			// placeholder string rather than left empty.
			companyAuthoritativeLastName = companyInfo.getName() != null
					&& !companyInfo.getName().equals("") ? companyInfo
					.getName() : "TEA";
			taxOffice = companyInfo.getTaxOffice() != null
					&& !companyInfo.getTaxOffice().equals("") ? companyInfo
					.getTaxOffice() : "V.D";
			taxNo = companyInfo.getTaxNo() != null
					&& !companyInfo.getTaxNo().equals("") ? companyInfo
					.getTaxNo() : "1111111111";
			// The city name is looked up from the city code already parsed in setCompanyAddress;
			// an unknown code yields an empty name.
			cityName = getCityName(streetAddress.getCityCode());
			address1 = streetAddress.getAddress1();
			address2 = streetAddress.getAddress2();
			address3 = streetAddress.getAddress3();
			zipCode = streetAddress.getZipCode();
			cityCode = streetAddress.getCityCode();

			// A scratch input receives the authorized person data; only the first name, telephone
			// and area are copied across, so the MSISDN it also holds does not reach the returned
			// input.
			InputParamsToGroupMessageCellOperations tmpInput = new InputParamsToGroupMessageCellOperations();
			setCustomerAuthorizedPersonDetail(request, tmpInput);

			companyAuthoritativeFirstName = tmpInput
					.getCompanyAuthoritativeFirstName();
			telephone = tmpInput.getTelephone();
			tnArea = tmpInput.getTnArea();
		}

		VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
		virtualMsisdn.setVirtualMsisdn(virtualMsisdnParam);

		input.setVirtualMsisdn(virtualMsisdn);
		input.setCompanyAuthoritativeFirstName(companyAuthoritativeFirstName);
		input.setCompanyAuthoritativeLastName(companyAuthoritativeLastName);
		input.setTelephone(telephone);
		input.setTnArea(tnArea);
		input.setTaxOffice(taxOffice);
		input.setTaxNo(taxNo);
		input.setStreet(address1);
		input.setAddress2(address2);
		input.setAddress3(address3);
		input.setZip(zipCode);
		input.setCityID(cityCode);
		input.setCityName(cityName);
		return input;
	}

	/**
	 * Linear search of the AddressUtility city list for the matching id; the loop condition stops
	 * at the first match. No match returns "", and any exception returns the id itself as text, so
	 * 6 becomes "6".
	 */
	private String getCityName(int cityId) {
		long stime = System.currentTimeMillis();
		logger.debug("BEGIN");

		String cityName = "";
		try {
			List cityList = AddressUtility.getCityList();
			for (int i = 0; i < cityList.size() && cityName.equals(""); i++) {
				AddressUnit tmpAddressUnit = (AddressUnit) cityList.get(i);
				if (tmpAddressUnit.getId() == cityId)
					cityName = tmpAddressUnit.getName();
			}
		} catch (Exception e) {
			cityName = String.valueOf(cityId);
			logger.error("Error:{}", new Object[] { e });
		}

		// Logs the elapsed milliseconds since stime, the same timing pattern used by the two
		// helpers below.
		logger.info("END;t:{}",
				new Object[] { (System.currentTimeMillis() - stime) });
		return cityName;
	}

	/**
	 * Fills the name, telephone and area code on input from the contact chosen by
	 * getAuthorizedPersonDetail, falling back to fixed defaults.
	 */
	private void setCustomerAuthorizedPersonDetail(
			HttpServletRequest request,
			InputParamsToGroupMessageCellOperations input) throws Exception {
		long stime = System.currentTimeMillis();
		logger.debug("BEGIN");
		Contact authorizedPerson = getAuthorizedPersonDetail(getCustomer(request));

		if (authorizedPerson != null) {
			input.setMsisdn(authorizedPerson.getMobilePhone1());
			input.setCompanyAuthoritativeFirstName(authorizedPerson.getName()
					+ " " + authorizedPerson.getSurname());
			// A mobile number longer than three characters is split into a three-character area
			// part and the rest, so "5321234567" gives area "532" and telephone "1234567"; shorter
			// or missing numbers get telephone "0" and area "532".
			if (authorizedPerson.getMobilePhone1() != null
					&& authorizedPerson.getMobilePhone1().length() > 3) {
				input.setTelephone(authorizedPerson.getMobilePhone1()
						.substring(3));
				input.setTnArea(authorizedPerson.getMobilePhone1().substring(0,
						3));
			} else {
				input.setTelephone("0");
				input.setTnArea("532");
			}
		} else {
			// With no contact found, the name is a single space and the same phone defaults apply.
			input.setCompanyAuthoritativeFirstName(" ");
			input.setTelephone("0");
			input.setTnArea("532");
		}
		logger.info("END;t:{}",
				new Object[] { (System.currentTimeMillis() - stime) });
	}

	/**
	 * Asks the authorized person service for the customer's contacts by relation and role type,
	 * and returns the first contact that qualifies, or null.
	 */
	private Contact getAuthorizedPersonDetail(Customer customer)
			throws Exception {
		long stime = System.currentTimeMillis();
		logger.debug("BEGIN");
		long relationType = YETKILI_KISI_1L;
		long roleType = IRTIBAT_YETKILISI_8L;
		// The service takes nine arguments; those not set here are passed as null.
		long relationStatus = 0;

		Long parentId = new Long(customer.getId());
		// The input summary is built only when info logging is enabled, and it is then written at
		// debug level.
		if (logger.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append(
					"authorizedPerson Ejb--getCorporateContactInformationAndPostalAddress input parameters=[parentId:")
					.append(parentId).append(", childId: ").append("null")
					.append(", relationId: ").append("null")
					.append(", relationType:").append(relationType)
					.append(", roleType:").append(roleType)
					.append(", roleDetailType:").append("null")
					.append(", authLevel:").append("null")
					.append(", relationStatus:").append(relationStatus)
					.append(", gsmNumber:").append("null").append("]");
			logger.debug(sb.toString());
		}

		GetCorporateContactInformationAndPostalAddressResult authorizedPerson = authorizedPersonService
				.getCorporateContactInformationAndPostalAddress(parentId, null,
						null, relationType, roleType, null, null,
						relationStatus, null);

		Contact retVal = null;

		// first contact with auth level 1 or 2 holding a telco line role detail
		if (authorizedPerson != null && authorizedPerson.getResultCode() == 0
				&& authorizedPerson.getListOfCorporateContacts().size() != 0) {
			// Reached only when the result code is 0 and the contact list is non-empty; contacts
			// are scanned in list order.
			Iterator contactIterator = authorizedPerson
					.getListOfCorporateContacts().iterator();

			while (contactIterator.hasNext()) {
				Contact contact = (Contact) contactIterator.next();
				Iterator rolesIterator = contact.getRoles().iterator();

				while (rolesIterator.hasNext()) {
					Role role = (Role) rolesIterator.next();

					// Only roles with auth level 1 or 2 are searched; a contact qualifies as soon
					// as one of those roles has a detail of type TELCO_HATTI_YETKILISI_9L.
					if (role.getAuthLevel() == 1 || role.getAuthLevel() == 2) {
						Iterator roleDetailIterator = role.getRoleDetails()
								.iterator();

						while (roleDetailIterator.hasNext()) {
							RoleDetail detail = (RoleDetail) roleDetailIterator
									.next();

							if (detail.getType() == TELCO_HATTI_YETKILISI_9L) {
								retVal = contact;

								break;
							}
						}
					}

					// Leaves the role loop once the inner loop has picked a contact, and the check
					// below then leaves the contact loop, so later contacts are never examined.
					if (retVal != null)
						break;
				}

				if (retVal != null)
					break;
			}
		}

		if (retVal == null) {
			logger.debug("authorizedPerson Ejb--getCorporateContactInformationAndPostalAddress returned null");
		} else if (logger.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append(
					"authorizedPerson Ejb--getCorporateContactInformationAndPostalAddress output parameters=[contact.Id:")
					.append(retVal.getId()).append(", contact.name: ")
					.append(retVal.getName()).append(", contact.surname:")
					.append(retVal.getSurname())
					.append(", contact.mobilePhone:")
					.append(retVal.getMobilePhone1());

			// The log shows only the first role's first detail type, and the guard skips it when
			// either list is empty.
			if ((retVal.getRoles().size() != 0)
					&& (((Role) retVal.getRoles().get(0)).getRoleDetails()
							.size() != 0)) {
				sb.append(
						", contact.roles.role1.roleDetails.roleDetail.type:")
						.append(((RoleDetail) ((Role) retVal.getRoles().get(0))
								.getRoleDetails().get(0)).getType());
			}

			sb.append(", contact.RelationType:")
					.append(retVal.getRelationType()).append("]");

			logger.debug(sb.toString());
		}
		logger.info("END;t:{}",
				new Object[] { (System.currentTimeMillis() - stime) });
		return retVal;
	}

	/**
	 * Returns null when no customer is selected in the session.
	 */
	protected Customer getCustomer(HttpServletRequest request) {

		return (Customer) request.getSession().getAttribute(
				"selectedCustomer");
	}
	
	protected Product getProduct(HttpServletRequest request) {

		return (Product) request.getSession().getAttribute(
				"selectedProduct");
	}
	
	/**
	 * Encodes the map with JSONIC and writes it as the response body under an ISO-8859-9 charset;
	 * returning null tells Spring the response is already handled. An IOException from the write
	 * is logged, and null is still returned.
	 */
	public ModelAndView writeAsJSON(Map<String, Object> result,
			HttpServletResponse response) {
		try {
			String encoded = JSON.encode(result);
			response.setContentType("text/html;charset=iso-8859-9");
			response.getWriter().write(encoded);
		} catch (IOException e) {
			logger.error("Error on writeAsJSON", e);
		}
		return null;
	}
}

/*
 * Holds one boolean flag per XML element or state a SAX handler must remember between callbacks,
 * each behind a plain getter and setter. Every flag starts false and changes only when its own
 * setter is called. Nothing resets the flags in bulk, so a caller that reuses an instance must
 * clear each flag itself. The setters do no checks and no flag depends on another, so pairs such
 * as is_delete and war_delete change only when the handler sets them. HandlerDifferenz, for
 * example, sets the update_catalog and delete flags in startElement, reads delete to decide
 * whether to forward events, and clears both in endElement.
 */
package de.ba.bub.kursnet.offline.starterkit;

/**
 * Diese Klasse dient dazu, Flags zu speichern, bis sie einem Wert im obigen
 * SAX-Parser zuzuordnen sind.
 *
 */
public class HandlerContext {
	/**
	 * Independent of is_new_catalog: isNewCatalog/setNewCatalog reach only this field and
	 * isNew_catalog/setNew_catalog only that one, so setting one leaves the other's value
	 * unchanged.
	 */
	private boolean isNewCatalog;

	/**
	 * Accessor names follow one rule: drop the is_ prefix and capitalize the next letter, so
	 * is_supplier_id is read by isSupplier_id and written by setSupplier_id.
	 */
	private boolean is_supplier_id;

	private boolean is_service_module;

	private boolean is_announcement;

	private boolean is_openqcat;

	private boolean is_salutation;

	private boolean is_supplier;

	private boolean is_extended_info;

	/**
	 * Separate from is_education_type and is_attrs_education_type; the three flags have their own
	 * accessors, and setting one does not touch the others.
	 */
	private boolean is_education_type_true;

	private boolean is_contact;

	private boolean is_address;

	private boolean is_name;

	/**
	 * Flags with the war_ prefix keep it in their accessor names, as isWar_name and setWar_name
	 * here, and are stored apart from the matching is_ flag such as is_name.
	 */
	private boolean war_name;

	/**
	 * Not linked to war_name or is_location; a handler that needs all of them must set each
	 * through its own setter.
	 */
	private boolean war_name_location;

	private boolean is_lastname;

	private boolean is_location;

	private boolean is_classification;

	private boolean is_ref_class;

	private boolean is_feature;

	private boolean is_telefon;

	private boolean is_mobil;

	private boolean is_fax;

	private boolean is_education;

	private boolean is_description;

	private boolean is_service_details;

	private boolean is_module_course;

	private boolean is_measure_nr;

	private boolean is_institution;

	private boolean is_education_type;

	private boolean is_instruction_form;

	private boolean is_degree;

	private boolean is_credits;

	private boolean is_certificate;

	private boolean is_subsidy;

	private boolean is_handicap;

	private boolean is_readover;

	private boolean war_service_module;

	private boolean war_contact_sup;

	private boolean is_zip;

	private boolean is_zipbox;

	private boolean is_city;

	private boolean is_country;

	/**
	 * Stands beside is_location rather than replacing it: isLocation_vorh and isLocation return
	 * different fields, so the two can be true, false or mixed at the same time.
	 */
	private boolean is_location_vorh;

	private boolean is_service;

	/**
	 * Same arrangement as is_location_vorh: a separate flag next to is_classification, with its
	 * own isClassification_vorh/setClassification_vorh pair.
	 */
	private boolean is_classification_vorh;

	private boolean is_course_id;

	private boolean is_product_id;

	private boolean is_attrs_education_type;

	private boolean war_course_id_da;

	private boolean war_city;

	private boolean war_education_extendedinfo;

	private boolean war_country;

	/**
	 * war_zip and war_zipbox pair with is_zip and is_zipbox; all four are independent, and setting
	 * one of them does not clear any of the others.
	 */
	private boolean war_zip;

	private boolean war_zipbox;

	private boolean war_instruction_form;

	/**
	 * The ist_ prefix is dropped like is_, so the accessors are isId_db_adr and setId_db_adr; a
	 * search for the field name will not find their callers.
	 */
	private boolean ist_id_db_adr;

	/**
	 * Accessed as isId_db_con/setId_db_con, following the same rule as ist_id_db_adr.
	 */
	private boolean ist_id_db_con;

	private boolean war_module_course;

	/**
	 * HandlerDifferenz sets this true when an UPDATE_CATALOG start tag arrives and false again at
	 * its end tag, so it stays true for the whole element body.
	 */
	private boolean is_update_catalog;

	/**
	 * The getter is spelled isWar_Update_catalog with a capital U, while the setter is
	 * setWar_update_catalog; Java names are case-sensitive, so callers must use each spelling
	 * exactly.
	 */
	private boolean war_update_catalog;

	/**
	 * HandlerDifferenz turns this on at a DELETE start tag and off at its end tag; while it is
	 * true, that handler withholds events from its base class and collects PRODUCT_ID text
	 * instead.
	 */
	private boolean is_delete;

	private boolean is_new;

	/**
	 * Kept apart from is_delete. HandlerDifferenz uses only is_delete, so this flag changes only
	 * through setWar_delete.
	 */
	private boolean war_delete;

	/**
	 * HandlerDifferenz reads this through isWar_new_catalog when UPDATE_CATALOG ends; if it is
	 * true then, the newOrUpdate validation error is recorded through setzeValidierungsfehler.
	 */
	private boolean war_new_catalog;

	/**
	 * A third catalog flag beside isNewCatalog and war_new_catalog; each has its own storage, so a
	 * caller must pick the accessor that matches the flag it set.
	 */
	private boolean is_new_catalog;

	private boolean is_certificate_status;

	private boolean is_certifier_number;

	private boolean is_title;

	private boolean war_title;

	/**
	 * Has no is_ counterpart of the same name; is_description is a different flag, read by
	 * isDescription.
	 */
	private boolean war_description_long;

	/**
	 * war_email_supplier and war_supplier_email are two distinct flags with their own accessor
	 * pairs; setWar_email_supplier(true) leaves isWar_supplier_email returning its previous value.
	 */
	private boolean war_email_supplier;
	private boolean war_supplier_email;

	private boolean is_service_reference;

	/**
	 * is_district and is_url follow the same plain get/set pattern; their setters are declared
	 * before their getters, which changes nothing at run time.
	 */
	private boolean is_district;
	private boolean is_url;

	public boolean isNewCatalog() {
		return isNewCatalog;
	}

	public void setNewCatalog(boolean isNewCatalog) {
		this.isNewCatalog = isNewCatalog;
	}

	public boolean isSupplier_id() {
		return is_supplier_id;
	}

	/**
	 * Setters store the value as given with no checks, so calling one twice with true has no
	 * further effect, and the last call wins.
	 */
	public void setSupplier_id(boolean is_supplier_id) {
		this.is_supplier_id = is_supplier_id;
	}

	public boolean isService_module() {
		return is_service_module;
	}

	public void setService_module(boolean is_service_module) {
		this.is_service_module = is_service_module;
	}

	public boolean isAnnouncement() {
		return is_announcement;
	}

	public void setAnnouncement(boolean is_announcement) {
		this.is_announcement = is_announcement;
	}

	public boolean isOpenqcat() {
		return is_openqcat;
	}

	public void setOpenqcat(boolean is_openqcat) {
		this.is_openqcat = is_openqcat;
	}

	public boolean isSalutation() {
		return is_salutation;
	}

	public void setSalutation(boolean is_salutation) {
		this.is_salutation = is_salutation;
	}

	public boolean isSupplier() {
		return is_supplier;
	}

	public void setSupplier(boolean is_supplier) {
		this.is_supplier = is_supplier;
	}

	public boolean isExtended_info() {
		return is_extended_info;
	}

	public void setExtended_info(boolean is_extended_info) {
		this.is_extended_info = is_extended_info;
	}

	public boolean isEducation_type_true() {
		return is_education_type_true;
	}

	public void setEducation_type_true(boolean is_education_type_true) {
		this.is_education_type_true = is_education_type_true;
	}

	public boolean isContact() {
		return is_contact;
	}

	public void setContact(boolean is_contact) {
		this.is_contact = is_contact;
	}

	public boolean isAddress() {
		return is_address;
	}

	public void setAddress(boolean is_address) {
		this.is_address = is_address;
	}

	public boolean isName() {
		return is_name;
	}

	public void setName(boolean is_name) {
		this.is_name = is_name;
	}

	public boolean isWar_name() {
		return war_name;
	}

	public void setWar_name(boolean war_name) {
		this.war_name = war_name;
	}

	public boolean isWar_name_location() {
		return war_name_location;
	}

	public void setWar_name_location(boolean war_name_location) {
		this.war_name_location = war_name_location;
	}

	public boolean isLastname() {
		return is_lastname;
	}

	public void setLastname(boolean is_lastname) {
		this.is_lastname = is_lastname;
	}

	public boolean isLocation() {
		return is_location;
	}

	public void setLocation(boolean is_location) {
		this.is_location = is_location;
	}

	public boolean isClassification() {
		return is_classification;
	}

	public void setClassification(boolean is_classification) {
		this.is_classification = is_classification;
	}

	public boolean isRef_class() {
		return is_ref_class;
	}

	public void setRef_class(boolean is_ref_class) {
		this.is_ref_class = is_ref_class;
	}

	public boolean isFeature() {
		return is_feature;
	}

	public void setFeature(boolean is_feature) {
		this.is_feature = is_feature;
	}

	public boolean isTelefon() {
		return is_telefon;
	}

	public void setTelefon(boolean is_telefon) {
		this.is_telefon = is_telefon;
	}

	public boolean isMobil() {
		return is_mobil;
	}

	public void setMobil(boolean is_mobil) {
		this.is_mobil = is_mobil;
	}

	public boolean isFax() {
		return is_fax;
	}

	public void setFax(boolean is_fax) {
		this.is_fax = is_fax;
	}

	public boolean isEducation() {
		return is_education;
	}

	public void setEducation(boolean is_education) {
		this.is_education = is_education;
	}

	public boolean isDescription() {
		return is_description;
	}

	public void setDescription(boolean is_description) {
		this.is_description = is_description;
	}

	public boolean isService_details() {
		return is_service_details;
	}

	public void setService_details(boolean is_service_details) {
		this.is_service_details = is_service_details;
	}

	public boolean isModule_course() {
		return is_module_course;
	}

	public void setModule_course(boolean is_module_course) {
		this.is_module_course = is_module_course;
	}

	public boolean isMeasure_nr() {
		return is_measure_nr;
	}

	public void setMeasure_nr(boolean is_measure_nr) {
		this.is_measure_nr = is_measure_nr;
	}

	public boolean isInstitution() {
		return is_institution;
	}

	public void setInstitution(boolean is_institution) {
		this.is_institution = is_institution;
	}

	public boolean isEducation_type() {
		return is_education_type;
	}

	public void setEducation_type(boolean is_education_type) {
		this.is_education_type = is_education_type;
	}

	public boolean isInstruction_form() {
		return is_instruction_form;
	}

	public void setInstruction_form(boolean is_instruction_form) {
		this.is_instruction_form = is_instruction_form;
	}

	public boolean isDegree() {
		return is_degree;
	}

	public void setDegree(boolean is_degree) {
		this.is_degree = is_degree;
	}

	public boolean isCredits() {
		return is_credits;
	}

	public void setCredits(boolean is_credits) {
		this.is_credits = is_credits;
	}

	public boolean isCertificate() {
		return is_certificate;
	}

	public void setCertificate(boolean is_certificate) {
		this.is_certificate = is_certificate;
	}

	public boolean isSubsidy() {
		return is_subsidy;
	}

	public void setSubsidy(boolean is_subsidy) {
		this.is_subsidy = is_subsidy;
	}

	public boolean isHandicap() {
		return is_handicap;
	}

	public void setHandicap(boolean is_handicap) {
		this.is_handicap = is_handicap;
	}

	public boolean isReadover() {
		return is_readover;
	}

	public void setReadover(boolean is_readover) {
		this.is_readover = is_readover;
	}

	/**
	 * isWar_service_module reads the war_ flag and isService_module the is_ flag; the two share no
	 * state.
	 */
	public boolean isWar_service_module() {
		return war_service_module;
	}

	public void setWar_service_module(boolean war_service_module) {
		this.war_service_module = war_service_module;
	}

	public boolean isWar_contact_sup() {
		return war_contact_sup;
	}

	/**
	 * Changes only war_contact_sup; is_contact and is_supplier keep their values.
	 */
	public void setWar_contact_sup(boolean war_contact_sup) {
		this.war_contact_sup = war_contact_sup;
	}

	public boolean isZip() {
		return is_zip;
	}

	public void setZip(boolean is_zip) {
		this.is_zip = is_zip;
	}

	public boolean isZipbox() {
		return is_zipbox;
	}

	public void setZipbox(boolean is_zipbox) {
		this.is_zipbox = is_zipbox;
	}

	public boolean isCity() {
		return is_city;
	}

	public void setCity(boolean is_city) {
		this.is_city = is_city;
	}

	public boolean isCountry() {
		return is_country;
	}

	public void setCountry(boolean is_country) {
		this.is_country = is_country;
	}

	public boolean isLocation_vorh() {
		return is_location_vorh;
	}

	public void setLocation_vorh(boolean is_location_vorh) {
		this.is_location_vorh = is_location_vorh;
	}

	public boolean isService() {
		return is_service;
	}

	public void setService(boolean is_service) {
		this.is_service = is_service;
	}

	public boolean isClassification_vorh() {
		return is_classification_vorh;
	}

	public void setClassification_vorh(boolean is_classification_vorh) {
		this.is_classification_vorh = is_classification_vorh;
	}

	public boolean isCourse_id() {
		return is_course_id;
	}

	public void setCourse_id(boolean is_course_id) {
		this.is_course_id = is_course_id;
	}

	public boolean isProduct_id() {
		return is_product_id;
	}

	public void setProduct_id(boolean is_product_id) {
		this.is_product_id = is_product_id;
	}

	public boolean isAttrs_education_type() {
		return is_attrs_education_type;
	}

	public void setAttrs_education_type(boolean is_attrs_education_type) {
		this.is_attrs_education_type = is_attrs_education_type;
	}

	/**
	 * Separate from is_course_id, which isCourse_id returns.
	 */
	public boolean isWar_course_id_da() {
		return war_course_id_da;
	}

	public void setWar_course_id_da(boolean war_course_id_da) {
		this.war_course_id_da = war_course_id_da;
	}

	public boolean isWar_city() {
		return war_city;
	}

	public void setWar_city(boolean war_city) {
		this.war_city = war_city;
	}

	public boolean isWar_education_extendedinfo() {
		return war_education_extendedinfo;
	}

	public void setWar_education_extendedinfo(boolean war_education_extendedinfo) {
		this.war_education_extendedinfo = war_education_extendedinfo;
	}

	public boolean isWar_country() {
		return war_country;
	}

	public void setWar_country(boolean war_country) {
		this.war_country = war_country;
	}

	public boolean isWar_zip() {
		return war_zip;
	}

	public void setWar_zip(boolean war_zip) {
		this.war_zip = war_zip;
	}

	public boolean isWar_zipbox() {
		return war_zipbox;
	}

	public void setWar_zipbox(boolean war_zipbox) {
		this.war_zipbox = war_zipbox;
	}

	public boolean isWar_instruction_form() {
		return war_instruction_form;
	}

	public void setWar_instruction_form(boolean war_instruction_form) {
		this.war_instruction_form = war_instruction_form;
	}

	public boolean isId_db_adr() {
		return ist_id_db_adr;
	}

	public void setId_db_adr(boolean ist_id_db_adr) {
		this.ist_id_db_adr = ist_id_db_adr;
	}

	public boolean isId_db_con() {
		return ist_id_db_con;
	}

	public void setId_db_con(boolean ist_id_db_con) {
		this.ist_id_db_con = ist_id_db_con;
	}

	public boolean isWar_module_course() {
		return war_module_course;
	}

	public void setWar_module_course(boolean war_module_course) {
		this.war_module_course = war_module_course;
	}

	public boolean isUpdate_catalog() {
		return is_update_catalog;
	}

	public void setUpdate_catalog(boolean is_update_catalog) {
		this.is_update_catalog = is_update_catalog;
	}

	public boolean isWar_Update_catalog() {
		return war_update_catalog;
	}

	public void setWar_update_catalog(boolean war_update_catalog) {
		this.war_update_catalog = war_update_catalog;
	}

	/**
	 * HandlerDifferenz calls this after its own setDelete calls, so on a DELETE end tag it already
	 * sees false and forwards that end tag to its base class.
	 */
	public boolean isDelete() {
		return is_delete;
	}

	public void setDelete(boolean is_delete) {
		this.is_delete = is_delete;
	}

	public boolean isNew() {
		return is_new;
	}

	/**
	 * Sets is_new only; isNewCatalog, is_new_catalog and war_new_catalog are untouched.
	 */
	public void setNew(boolean is_new) {
		this.is_new = is_new;
	}

	public boolean isWar_delete() {
		return war_delete;
	}

	public void setWar_delete(boolean war_delete) {
		this.war_delete = war_delete;
	}

	public boolean isWar_new_catalog() {
		return war_new_catalog;
	}

	public void setWar_new_catalog(boolean war_new_catalog) {
		this.war_new_catalog = war_new_catalog;
	}

	public boolean isNew_catalog() {
		return is_new_catalog;
	}

	public void setNew_catalog(boolean is_new_catalog) {
		this.is_new_catalog = is_new_catalog;
	}

	public boolean isCertificate_status() {
		return is_certificate_status;
	}

	public void setCertificate_status(boolean is_certificate_status) {
		this.is_certificate_status = is_certificate_status;
	}

	public boolean isCertifier_number() {
		return is_certifier_number;
	}

	public void setCertifier_number(boolean is_certifier_number) {
		this.is_certifier_number = is_certifier_number;
	}

	public boolean isTitle() {
		return is_title;
	}

	public void setTitle(boolean is_title) {
		this.is_title = is_title;
	}

	public boolean isWar_title() {
		return war_title;
	}

	public void setWar_title(boolean war_title) {
		this.war_title = war_title;
	}

	public boolean isWar_description_long() {
		return war_description_long;
	}

	public void setWar_description_long(boolean war_description_long) {
		this.war_description_long = war_description_long;
	}

	public boolean isWar_email_supplier() {
		return war_email_supplier;
	}

	public void setWar_email_supplier(boolean war_email_supplier) {
		this.war_email_supplier = war_email_supplier;
	}

	public boolean isWar_supplier_email() {
		return war_supplier_email;
	}

	public void setWar_supplier_email(boolean war_supplier_email) {
		this.war_supplier_email = war_supplier_email;
	}

	public boolean isService_reference() {
		return is_service_reference;
	}

	public void setService_reference(boolean is_service_reference) {
		this.is_service_reference = is_service_reference;
	}

	public void setDistrict(boolean is_district) {
		this.is_district = is_district;
	}

	public boolean isDistrict() {
		return is_district;
	}

	public void setUrl(boolean is_url) {
		this.is_url = is_url;
	}

	public boolean isUrl() {
		return is_url;
	}

}

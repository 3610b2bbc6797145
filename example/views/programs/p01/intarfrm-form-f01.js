// The script of form f01: the form information that loadFormInfo writes.
var f01 = {
	info: __ifmFormInfo // an inline comment
};

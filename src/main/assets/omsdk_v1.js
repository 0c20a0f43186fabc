// Stand-in for the OMID service script (omsdk-v1.js), which no registry serves: the OMID stand-in in
// stubs/omid runs no script.
